package com.meldenex.compress.image.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's part of a device, played over Robolectric: the activity stack, results, the app's services, the pickers and
 * system confirmations that the user answers, and a screen printed as the user reads it after each step.
 */
public final class Device {
    /**
     * Static and replaced by each constructor, so only the newest Device's services are live.
     */
    static DeviceServices services = new DeviceServices();

    private final PrintStream out;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's activities with the top at the head, pushed and peeked there.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** Requests that another app or the system answers: a picker, a chooser, a permission or a confirmation. */
    private final List<Request> requests = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final Map<Integer, String> notifications = new HashMap<>();
    /**
     * Robolectric keeps returning the last permission or intent-sender request. Remembering each
     * one here makes it cover the app only once.
     */
    private final Set<Object> seen = new HashSet<>();
    /**
     * The toast count already reported.
     */
    private int toasts;
    /**
     * Index into ShadowLog's list up to which log lines were printed.
     */
    private int logged;
    /** Logcat tags of the device's own framework, left out of what is printed. */
    private static final Set<String> DEVICE_TAGS = new HashSet<>(java.util.Arrays.asList(
            "SystemFonts", "OverlayConfig", "PackageParser", "WindowOnBackDispatcher"));

    /** An activity of the app, and who waits for its result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** A request open outside the app; kind is "picker", "folder", "permission" or "confirmation". */
    private static final class Request {
        final String kind;
        final Activity activity;
        final int requestCode;
        final String[] permissions;
        /** The other app's intent action, for a confirmation that another app gives. */
        String action;
        /**
         * Whether cover stopped the activity, so its close restarts it first.
         */
        boolean stopped;

        Request(String kind, Activity activity, int requestCode, String[] permissions) {
            this.kind = kind;
            this.activity = activity;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }
    }

    public Device(PrintStream out) {
        this.out = out;
        // A fresh device starts with new services and no notifications left from an earlier one.
        services = new DeviceServices();
        DeviceShadows.Notifications.posted.clear();
    }

    /** Starts the activity of the package's launch intent, as the launcher does. */
    public void launch() {
        DeviceFolders.install();
        // Notifications are off until the user allows them (API 33+).
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // -1 means no caller waits for a result.
        open(launchIntent(), null, -1);
        // Waits for the first screen before printing it.
        settle(false);
        print();
    }

    private Intent launchIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fallback when the package manager gives no launch intent: the launcher-category activity
        // is resolved instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        // NEW_TASK, as for a start from outside any activity.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Reads one command a line until quit or the end of input, printing the screen after each. */
    public void run(Reader input) throws Exception {
        BufferedReader lines = new BufferedReader(input);
        for (String line; (line = lines.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and # comments are skipped without an echo.
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            // quit is echoed and stops at once, without settling or printing.
            if (line.equals("quit")) break;
            try {
                // A failing command is printed with its trace and the script goes on. A bad number
                // for type lands here as NumberFormatException.
                command(line);
            } catch (RuntimeException e) {
                report("exception: " + e);
                e.printStackTrace(out);
            }
            // Only wait also waits for background workers.
            settle(line.equals("wait"));
            print();
        }
        out.flush();
    }

    private void command(String line) {
        // Splits at most once, so the rest keeps its spaces, as type's text needs.
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap":
                tap(rest);
                break;
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                type(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "");
                break;
            }
            case "pick":
                // With no paths, the pick closes the picker as cancelled.
                pick(rest.isEmpty() ? new String[0] : rest.split("\\s+"));
                break;
            case "allow":
                answer(true);
                break;
            case "deny":
                answer(false);
                break;
            case "share":
                share(rest.split("\\s+"));
                break;
            case "view":
                view(rest);
                break;
            case "back":
                back();
                break;
            case "launch":
                // Opens the app again only when no activity of it is on the stack.
                if (stack.isEmpty()) open(launchIntent(), null, -1);
                else report("the app is open already");
                break;
            case "wait":
                break;
            case "shot":
                shot(rest);
                break;
            default:
                report("unknown command: " + words[0] + " (tap TEXT, type N TEXT, pick PATH..., allow, deny, share PATH..., view PATH, back, launch, wait, shot FILE, quit)");
        }
    }

    // ---- the user's commands

    private void tap(String text) {
        if (covered()) return;
        // A shown text that can be tapped comes before one that can't (a dialog's title and its button).
        View view = null;
        // The first pass looks for a text with something tappable around it. The second takes any
        // text, which is then reported as not tappable.
        for (int tappable = 1; tappable >= 0 && view == null; tappable--) {
            // The topmost window comes first, so a dialog's text wins over the screen under it.
            for (View root : windows()) {
                view = find(root, text, tappable == 1);
                if (view != null) break;
            }
        }
        if (view == null) {
            // Nothing on screen shows the text, so the notifications are tried.
            if (!tapNotification(text)) report("nothing shows \"" + text + "\"");
            return;
        }
        View target = tapTarget(view);
        if (target == null) {
            report("\"" + text + "\" can't be tapped");
        } else if (!reach(target)) {
            report("\"" + text + "\" is off screen");
        } else if (!target.isEnabled()) {
            report("\"" + text + "\" is disabled");
        } else {
            target.performClick();
        }
    }

    /** Whether another app's screen or a system dialog is on top of the app, which the user answers first. */
    private boolean covered() {
        if (requests.isEmpty()) return false;
        // Names the newest request, the one on top.
        report("the " + requests.get(requests.size() - 1).kind + " is on top: answer it, or back");
        return true;
    }

    /** The files at these paths, or null once a missing one is reported. */
    private List<File> files(String[] paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                report("no such file: " + path);
                // One missing path stops the whole command.
                return null;
            }
            files.add(file.getAbsoluteFile());
        }
        return files;
    }

    /** Whether a finger reaches the view: some of it shows in its window, once a scrolling container around it has scrolled it into view. */
    private static boolean reach(View view) {
        // immediate=true scrolls the parents now, without an animation, so the second check sees
        // the result.
        if (!onScreen(view)) view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return onScreen(view);
    }

    private static boolean onScreen(View view) {
        // False when no part of the view is visible in its window.
        return view.getGlobalVisibleRect(new Rect());
    }

    /** Saves the screen as laid out, with its open dialogs over it, as a PNG. */
    private void shot(String path) {
        if (path.isEmpty() || stack.isEmpty()) {
            report(path.isEmpty() ? "shot takes a file" : "no screen of the app to shoot");
            return;
        }
        View screen = stack.peek().activity().getWindow().getDecorView();
        // Sized as the decor view was laid out. A zero size makes createBitmap throw, which run
        // reports.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            // Dims what lies beneath each dialog with alpha 0x66, that is 102 of 255 or 40%.
            canvas.drawARGB(0x66, 0, 0, 0);
            int save = canvas.save();
            // Centres the dialog. For example, a 1080-wide screen and a 900-wide dialog give an x
            // offset of 90.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            // Undoes the translate, so the next dialog is centred from the origin again.
            canvas.restoreToCount(save);
        }
        try (OutputStream stream = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 changes nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            report("can't write " + path + ": " + e.getMessage());
            return;
        }
        report("saved the screen, " + screen.getWidth() + " × " + screen.getHeight() + ", to " + path);
    }

    private static View tapTarget(View view) {
        View target = view;
        // Climbs to the nearest view with a click listener, or to a CompoundButton. Reaching the
        // root gives null, so nothing takes the tap.
        while (target != null && !target.hasOnClickListeners() && !(target instanceof CompoundButton)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        return target;
    }

    /** A notification whose title or text is TEXT opens its content; an action titled TEXT runs. */
    private boolean tapNotification(String text) {
        for (android.service.notification.StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            PendingIntent target = null;
            // String.valueOf makes a missing title or text into "null", which matches only the
            // text null.
            if (text.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                target = notification.contentIntent;
            }
            for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
                // An action's title overrides a content match, and the last matching action wins.
                if (text.contentEquals(notification.actions[i].title)) target = notification.actions[i].actionIntent;
            }
            if (target == null) continue;
            try {
                target.send();
            } catch (PendingIntent.CanceledException e) {
                report("the notification's intent was cancelled");
            }
            // Stops at the first matching notification, even when its intent was cancelled.
            return true;
        }
        return false;
    }

    private void type(int number, String text) {
        if (covered()) return;
        List<EditText> fields = new ArrayList<>();
        for (View root : windows()) collect(root, EditText.class, fields);
        // Fields are numbered from 1, going through the topmost window first.
        if (number < 1 || number > fields.size()) {
            report("no field " + number + " (" + fields.size() + " shown)");
            return;
        }
        EditText field = fields.get(number - 1);
        if (!reach(field)) {
            report("field " + number + " is off screen");
            return;
        }
        field.requestFocus();
        field.setText(text);
        // Puts the cursor at the end, as after typing.
        field.setSelection(field.getText().length());
    }

    private void pick(String[] paths) {
        // The newest open picker or folder chooser.
        Request request = request("picker", "folder");
        if (request == null) {
            report("no picker or chooser is open");
            return;
        }
        List<File> files = files(paths);
        if (files == null) return;
        Intent result = new Intent();
        if (request.kind.equals("folder")) {
            if (files.size() != 1 || !files.get(0).isDirectory()) {
                report("a folder chooser takes one folder");
                return;
            }
            result.setData(DeviceFolders.treeUri(files.get(0)));
            // Persistable, so the app can keep the grant with takePersistableUriPermission.
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else if (!files.isEmpty()) {
            ClipData clip = null;
            for (File file : files) {
                Uri uri = gallery(file);
                // The first file makes the clip with no label, and each further file becomes
                // another item.
                if (clip == null) clip = ClipData.newRawUri(null, uri);
                else clip.addItem(new ClipData.Item(uri));
            }
            // A single file also goes in data for callers that read getData. Several files go only
            // in the clip.
            if (files.size() == 1) result.setData(clip.getItemAt(0).getUri());
            result.setClipData(clip);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // No files means RESULT_CANCELED with no data, as when the user backs out.
        close(request, files.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, files.isEmpty() ? null : result);
    }

    private void answer(boolean allow) {
        Request request = request("permission", "confirmation");
        if (request == null) {
            report("no permission request or confirmation is open");
            return;
        }
        if (request.kind.equals("permission")) {
            int[] grants = new int[request.permissions.length];
            for (int i = 0; i < grants.length; i++) {
                grants[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The grant is set first, so a checkSelfPermission inside the callback already sees
            // the answer.
            if (allow) shadowOf(app).grantPermissions(request.permissions);
            else shadowOf(app).denyPermissions(request.permissions);
            // Answering the notification permission also turns notifications on or off, starting
            // from launch's off.
            if (java.util.Arrays.asList(request.permissions).contains(android.Manifest.permission.POST_NOTIFICATIONS)) {
                shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(allow);
            }
            // A permission's answer goes to onRequestPermissionsResult, not onActivityResult.
            close(request, () -> request.activity.onRequestPermissionsResult(request.requestCode, request.permissions, grants));
        } else {
            // In the system's battery settings, allowing exempts the app from battery optimization.
            if (allow && Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS.equals(request.action)) {
                shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
            }
            close(request, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
    }

    private void share(String[] paths) {
        List<File> files = files(paths);
        if (files == null) return;
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) uris.add(gallery(file));
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(uris.size() == 1 ? mime(files.get(0)) : "image/*");
        // EXTRA_STREAM holds one Uri for SEND and a list for SEND_MULTIPLE.
        if (uris.size() == 1) intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        fromAnotherApp(intent);
    }

    private void view(String path) {
        List<File> files = files(new String[]{path});
        if (files == null) return;
        fromAnotherApp(new Intent(Intent.ACTION_VIEW).setDataAndType(gallery(files.get(0)), mime(files.get(0))));
    }

    /** Another app hands this intent on: it opens the app's activity whose intent filter takes it. */
    private void fromAnotherApp(Intent intent) {
        // NEW_TASK, since the intent comes from outside the app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo info = null;
        for (ResolveInfo candidate : app.getPackageManager().queryIntentActivities(intent, 0)) {
            // Activities of other packages are passed over, and the last matching one of the app
            // wins.
            if (candidate.activityInfo.packageName.equals(app.getPackageName())) info = candidate;
        }
        if (info == null) {
            report("no activity of the app takes " + intent);
            return;
        }
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        open(intent, null, -1);
    }

    private void back() {
        if (!requests.isEmpty()) {
            Request request = requests.get(requests.size() - 1);
            report("closed the " + request.kind);
            // Backing out of a permission dialog counts as denying it.
            if (request.kind.equals("permission")) answer(false);
            else close(request, Activity.RESULT_CANCELED, null);
            return;
        }
        // With no request open, the first showing dialog takes back, and only then the top
        // activity.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.onBackPressed();
                return;
            }
        }
        if (stack.isEmpty()) return;
        stack.peek().activity().onBackPressed();
    }

    // ---- Android's part

    /**
     * Runs the main looper and the host's part until the screen has stayed the same for a moment, as a user waits before
     * acting; with untilIdle, also until the app's background work has ended.
     */
    private void settle(boolean untilIdle) {
        long start = System.currentTimeMillis();
        long quiet = start;
        String last = "";
        // Ends after 800 ms with no change, or after 120 s in all, so a screen that keeps changing
        // can't hold the script for ever.
        while (System.currentTimeMillis() - quiet < 800 && System.currentTimeMillis() - start < 120_000) {
            boolean changed;
            try {
                // Runs main looper tasks due in the next 10 ms of the looper's clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                changed = step();
            } catch (RuntimeException e) {
                report("exception: " + e);
                e.printStackTrace(out);
                // An exception counts as a change, so settling goes on.
                changed = true;
            }
            String now = screen();
            // With untilIdle, a running worker thread keeps resetting the quiet timer.
            if (changed || !now.equals(last) || untilIdle && workersBusy()) {
                quiet = System.currentTimeMillis();
                last = now;
            }
            try {
                // Real time passes as well, so background threads can make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // On interrupt, settling stops and the thread keeps its interrupt flag.
                return;
            }
        }
    }

    /** One pass of the system's part: started activities and services, finished activities, requests, notices. */
    private boolean step() {
        boolean changed = services.step(this);
        ShadowActivity top = stack.isEmpty() ? null : shadowOf(stack.peek().activity());
        // Takes every activity start since the last pass. The loop's update marks each one as a
        // change.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            ShadowActivity.IntentForResult forResult = top == null ? null : top.peekNextStartedActivityForResult();
            int requestCode = -1;
            // Compared by identity: the start counts as for-result only if it is the very intent
            // the top activity recorded.
            if (forResult != null && forResult.intent == intent) {
                // Consumes the record so it isn't matched again.
                top.getNextStartedActivityForResult();
                requestCode = forResult.requestCode;
            }
            Activity caller = stack.isEmpty() ? null : stack.peek().activity();
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                // The caller gets a result only for a start that asked for one.
                open(intent, requestCode >= 0 ? caller : null, requestCode);
            } else {
                leave(intent, caller, requestCode);
            }
            // Re-reads the top, since open may have pushed a new activity.
            top = stack.isEmpty() ? null : shadowOf(stack.peek().activity());
        }
        for (Screen screen : new ArrayList<>(stack)) {
            Activity activity = screen.activity();
            ShadowActivity.PermissionsRequest permissions = shadowOf(activity).getLastRequestedPermission();
            // seen.add returns false for a request already handled.
            if (permissions != null && seen.add(permissions)) {
                events.add("asks for permission: " + String.join(", ", permissions.requestedPermissions));
                cover(new Request("permission", activity, permissions.requestCode, permissions.requestedPermissions));
                changed = true;
            }
            ShadowActivity.IntentSenderRequest sender = shadowOf(activity).getLastIntentSenderRequest();
            if (sender != null && seen.add(sender)) {
                events.add("a system confirmation is open (allow, deny or back)");
                cover(new Request("confirmation", activity, sender.requestCode, null));
                changed = true;
            }
        }
        // Goes over a copy because close removes from the stack.
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.activity().isFinishing()) {
                close(screen);
                changed = true;
            }
        }
        // A non-short-circuit |, so notices runs on every pass and its events are never skipped.
        return changed | notices();
    }

    private void open(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type;
        try {
            // Only classes on the test classpath can start. Any other name is reported instead.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            report("no such activity: " + intent.getComponent());
            return;
        }
        Screen below = stack.peek();
        // The activity below pauses before the new one is created and stops after it shows, as on
        // a device.
        if (below != null) below.controller.pause();
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), caller, requestCode);
        stack.push(screen);
        // setup takes the new activity through create, start, postCreate, resume and visible.
        screen.controller.setup();
        // A finishing activity below is not stopped here. step closes it later.
        if (below != null && !below.activity().isFinishing()) below.controller.saveInstanceState(new Bundle()).stop();
    }

    private void close(Screen screen) {
        // Mirrors a device's order: the top pauses, the one below restarts, the closing one stops
        // and is destroyed, its caller gets the result, and then the one below resumes.
        boolean wasTop = stack.peek() == screen;
        stack.remove(screen);
        Activity activity = screen.activity();
        if (wasTop) screen.controller.pause();
        if (wasTop && !stack.isEmpty() && !stack.peek().activity().isFinishing()) stack.peek().controller.restart();
        screen.controller.stop().destroy();
        if (screen.caller != null && screen.requestCode >= 0) {
            shadowOf(screen.caller).callOnActivityResult(screen.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        if (wasTop && !stack.isEmpty() && !stack.peek().activity().isFinishing()) stack.peek().controller.resume().visible();
        // An empty stack is reported once as the app closing.
        if (stack.isEmpty()) events.add("the app closed");
    }

    /** An intent for another app: it is shown; a picker or chooser waits for the user's answer. */
    private void leave(Intent intent, Activity caller, int requestCode) {
        String action = intent.getAction();
        // Activity.requestPermissions starts the system's permission screen: the request itself is answered below.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)) return;
        // This confirmation is only described here, and no request covers the app for it.
        if (DeviceShadows.CONFIRMATION.equals(action)) {
            events.add("the system asks: let the app " + intent.getStringExtra("request") + " " + intent.getParcelableArrayListExtra("uris"));
            return;
        }
        events.add("left the app: " + describe(intent));
        // Without a caller nothing waits, so the app stays uncovered.
        if (caller == null) return;
        // A start not made for a result just puts another app on top until back.
        if (requestCode < 0) {
            cover(new Request("other app", caller, -1, null));
            events.add("another app is on top (back returns)");
        } else if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(action)) {
            cover(new Request("folder", caller, requestCode, null));
            events.add("a folder chooser is open (pick FOLDER, or back)");
        } else if (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_OPEN_DOCUMENT.equals(action)
                || Intent.ACTION_PICK.equals(action) || MediaStore.ACTION_PICK_IMAGES.equals(action)) {
            cover(new Request("picker", caller, requestCode, null));
            events.add("a picker is open (pick FILE..., or back)");
        } else {
            // Any other for-result intent waits for allow, deny or back.
            Request request = new Request("confirmation", caller, requestCode, null);
            request.action = action;
            cover(request);
            events.add("waits for the other app's answer (allow, deny or back)");
        }
    }

    /** Another app's screen or a system dialog opens over the activity: it pauses, and stops unless the dialog is a permission's. */
    private void cover(Request request) {
        requests.add(request);
        Screen top = stack.peek();
        // A second request over the same activity leaves it as it is, since the first already
        // paused it.
        if (top == null || top.activity() != request.activity || covered(request.activity, request)) return;
        top.controller.pause();
        // A permission dialog only pauses the activity. Any other covering screen stops it too,
        // after saving its state.
        request.stopped = !request.kind.equals("permission");
        if (request.stopped) top.controller.saveInstanceState(new Bundle()).stop();
    }

    private void close(Request request, int resultCode, Intent data) {
        close(request, () -> {
            // -1 means there is no result to deliver.
            if (request.requestCode >= 0) shadowOf(request.activity).callOnActivityResult(request.requestCode, resultCode, data);
        });
    }

    /** The request closes: its activity comes back, gets the answer, and resumes. */
    private void close(Request request, Runnable answer) {
        requests.remove(request);
        Screen top = stack.peek();
        // The activity comes back only if it is on top and no other request still covers it.
        boolean back = top != null && top.activity() == request.activity && !covered(request.activity, null);
        // Restarts before the answer, so onActivityResult reaches a started activity, and resumes
        // only after it.
        if (back && request.stopped) top.controller.restart();
        answer.run();
        if (back) top.controller.resume();
    }

    private boolean covered(Activity activity, Request except) {
        for (Request request : requests) {
            if (request != except && request.activity == activity) return true;
        }
        return false;
    }

    private Request request(String kind, String other) {
        // Searches newest first.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).kind.equals(kind) || requests.get(i).kind.equals(other)) return requests.get(i);
        }
        return null;
    }

    /** Notifications posted or updated, and toasts shown, since the last look. */
    private boolean notices() {
        boolean changed = false;
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Object[]> updates = new ArrayList<>();
        // Copies and clears under the list's lock, so no post lands between the copy and the
        // clear.
        synchronized (DeviceShadows.Notifications.posted) {
            updates.addAll(DeviceShadows.Notifications.posted);
            DeviceShadows.Notifications.posted.clear();
        }
        Set<Integer> shown = new HashSet<>();
        // Active notifications are added too, and unchanged texts are filtered out below.
        for (android.service.notification.StatusBarNotification active : manager.getActiveNotifications()) {
            updates.add(new Object[]{active.getId(), active.getNotification()});
            shown.add(active.getId());
        }
        for (Object[] update : updates) {
            int id = (Integer) update[0];
            Notification notification = (Notification) update[1];
            String text = notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            // -1 when there is no progress. A max of 0 adds nothing; otherwise it reads like
            // "[3/10]".
            int progress = notification.extras.getInt(Notification.EXTRA_PROGRESS, -1);
            if (progress >= 0 && notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0) {
                text += " [" + progress + "/" + notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX) + "]";
            }
            if (notification.actions != null) {
                for (Notification.Action action : notification.actions) text += " [" + action.title + "]";
            }
            // put returns the old text, so only new or changed texts are reported.
            if (!text.equals(notifications.put(id, text))) {
                events.add("notification " + id + ": " + text);
                changed = true;
            }
        }
        // Iterates over a copy of the keys, since entries are removed inside the loop.
        for (Integer id : new ArrayList<>(notifications.keySet())) {
            if (!shown.contains(id)) {
                notifications.remove(id);
                events.add("notification " + id + " removed");
                changed = true;
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem item = logs.get(logged);
            // Keeps INFO and above, that is INFO, WARN, ERROR and ASSERT, except the device's own
            // tags.
            if (item.type >= Log.INFO && !DEVICE_TAGS.contains(item.tag)) events.add("logcat " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
        }
        // Several toasts between looks print only the latest one's text.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            events.add("toast: " + ShadowToast.getTextOfLatestToast());
            changed = true;
        }
        return changed;
    }

    private static boolean workersBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String name = thread.getKey().getName();
            // Coroutine dispatcher workers and default executor threads. Only RUNNABLE counts, so
            // a parked worker reads as idle.
            if ((name.startsWith("DefaultDispatcher-worker") || name.startsWith("pool-")) && thread.getKey().getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Puts a file into the gallery, as the system's media provider holds pictures: a content Uri with its columns. */
    private Uri gallery(File file) {
        ContentResolver resolver = app.getContentResolver();
        String mime = mime(file);
        // Images go into the images collection and any other type into the files collection.
        Uri collection = mime.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/");
        Uri uri = resolver.insert(collection, values);
        try (OutputStream stream = resolver.openOutputStream(uri)) {
            Files.copy(file.toPath(), stream);
        } catch (Exception e) {
            // Any copy failure ends the command through run's exception report.
            throw new IllegalStateException("can't copy " + file + " into " + uri, e);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, which gives the size without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.MediaColumns.SIZE, file.length());
        // outWidth is not positive for a file that is not a decodable image, so no dimensions are
        // stored.
        if (bounds.outWidth > 0) {
            scanned.put(MediaStore.MediaColumns.WIDTH, bounds.outWidth);
            scanned.put(MediaStore.MediaColumns.HEIGHT, bounds.outHeight);
        }
        resolver.update(uri, scanned, null, null);
        return uri;
    }

    private static String mime(File file) {
        String name = file.getName();
        // The lower-cased text after the last dot. For example, "A.JPG" gives "jpg" and "photo"
        // gives "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Falls back on the common image types. Anything else becomes application/octet-stream.
        if (mime == null) mime = extension.equals("jpg") || extension.equals("jpeg") ? "image/jpeg"
                : extension.equals("png") ? "image/png" : extension.equals("webp") ? "image/webp" : "application/octet-stream";
        return mime;
    }

    // ---- the screen as the user reads it

    void report(String line) {
        events.add(line);
    }

    private void print() {
        for (String event : events) out.println("  * " + event);
        // Each event is printed once and then cleared.
        events.clear();
        out.print(screen());
        out.println();
        out.flush();
    }

    private String screen() {
        StringBuilder text = new StringBuilder();
        if (stack.isEmpty()) {
            text.append("[no screen of the app]\n");
        } else {
            text.append("== ").append(stack.peek().activity().getClass().getSimpleName()).append(" ==\n");
            // An array, so the recursion can raise one counter across the screen and its dialogs.
            int[] fields = {0};
            describe(stack.peek().activity().getWindow().getDecorView(), text, fields);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                text.append("-- dialog --\n");
                describe(dialog.getWindow().getDecorView(), text, fields);
            }
        }
        for (Request request : requests) text.append("(open: ").append(request.kind).append(")\n");
        text.append(services.describe());
        return text.toString();
    }

    /** Texts, fields and controls in view order; a row's items on one line; [x] can be tapped. */
    private void describe(View view, StringBuilder text, int[] fields) {
        List<String> items = new ArrayList<>();
        items(view, items, fields);
        for (String item : items) text.append("  ").append(item).append('\n');
    }

    private void items(View view, List<String> items, int[] fields) {
        // Hidden views and everything under them are left out, whether GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        String off = onScreen(view) ? "" : " off screen";
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String hint = field.getHint() == null ? "" : " (" + field.getHint() + ")";
            items.add("field " + (++fields[0]) + ": \"" + field.getText() + "\"" + hint + (field.isEnabled() ? "" : " disabled") + off);
            return;
        }
        // A clickable view prints as one [label], and its children are not listed.
        if (view.hasOnClickListeners() || view instanceof CompoundButton) {
            String label = label(view);
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "(on) " : "(off) ") : "";
            // Shows [?] when the control has neither text nor description.
            items.add("[" + state + (label.isEmpty() ? "?" : label) + "]" + (view.isEnabled() ? "" : " disabled") + off);
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.length() > 0) items.add(shown + off);
            return;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // A horizontal LinearLayout puts its visible items on one line, three spaces apart.
        boolean row = group instanceof LinearLayout && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL;
        if (row || group instanceof unnamed.FlowLayout) {
            // A flow's items: a line for each of its rows as laid out.
            List<String> rowItems = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                // A child whose top differs from the previous child's has wrapped, so it starts a
                // new line.
                if (!row && i > 0 && group.getChildAt(i).getTop() != group.getChildAt(i - 1).getTop() && !rowItems.isEmpty()) {
                    items.add(String.join("   ", rowItems));
                    rowItems.clear();
                }
                items(group.getChildAt(i), rowItems, fields);
            }
            if (!rowItems.isEmpty()) items.add(String.join("   ", rowItems));
        } else {
            for (int i = 0; i < group.getChildCount(); i++) items(group.getChildAt(i), items, fields);
        }
    }

    /** The words a control shows: its texts, else its content description. */
    private static String label(View view) {
        List<String> words = new ArrayList<>();
        texts(view, words);
        // The description is used only when no text is found inside.
        if (words.isEmpty() && view.getContentDescription() != null) words.add(view.getContentDescription().toString());
        return String.join(" ", words);
    }

    private static void texts(View view, List<String> words) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A description counts only on a non-group, so a container's description doesn't hide its
        // children's texts.
        String word = view instanceof TextView && ((TextView) view).getText().length() > 0 ? ((TextView) view).getText().toString()
                : view.getContentDescription() != null && !(view instanceof ViewGroup) ? view.getContentDescription().toString() : null;
        // An icon and its caption that say the same are one word.
        if (word != null && (words.isEmpty() || !words.get(words.size() - 1).equals(word))) words.add(word);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), words);
        }
    }

    /** The windows the user sees, the topmost first: open dialogs, then the top activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walked in reverse, so the last shown dialog is taken as topmost.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (!stack.isEmpty()) roots.add(stack.peek().activity().getWindow().getDecorView());
        return roots;
    }

    /** The visible view that shows this text, as a whole control's label, its own text or its description. */
    private static View find(View view, String text, boolean tappable) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // A control whose whole label equals the text matches itself, such as an icon with a
        // caption.
        if ((view.hasOnClickListeners() || view instanceof CompoundButton) && label(view).equals(text)) return view;
        boolean shows = view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription());
        // In the tappable pass, a text with no tappable ancestor is passed over.
        if (shows && (!tappable || tapTarget(view) != null)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, tappable);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        // A chooser is described by the intent it wraps.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            text.append(" of ").append(describe(intent.getParcelableExtra(Intent.EXTRA_INTENT)));
            return text.toString();
        }
        if (intent.getType() != null) text.append(" type=").append(intent.getType());
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        if (intent.getComponent() != null) text.append(" to=").append(intent.getComponent().flattenToShortString());
        // The untyped get, so a single Uri and a list both print.
        Object stream = intent.getExtras() == null ? null : intent.getExtras().get(Intent.EXTRA_STREAM);
        if (stream != null) text.append(" stream=").append(stream);
        if (intent.getClipData() != null) {
            text.append(" clip=");
            for (int i = 0; i < intent.getClipData().getItemCount(); i++) text.append(i > 0 ? "," : "").append(intent.getClipData().getItemAt(i).getUri());
        }
        if ((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) text.append(" (read granted)");
        if ((intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0) text.append(" (write granted)");
        return text.toString();
    }
}
