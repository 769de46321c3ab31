/*
 * Static helpers over Android platform calls. They convert the app's color space models to
 * platform ColorSpace objects, create notification channels and build the ongoing progress
 * notification for the image compression foreground service. They also register broadcast
 * receivers with an explicit export flag, and forward setters for menu items, views and
 * notification builders. No state is held; each method works only on its arguments and the
 * platform services it looks up. A notification built here on API 26 and above appears only if its
 * channel id already exists, for example one made by createNotificationChannel2.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.meldenex.compress.image.R;
import com.meldenex.compress.image.work.CompressImageWorkForegroundService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public abstract class NotificationChannels {
    /**
     * Converts a color space model to the matching platform {@link ColorSpace}, falling back to sRGB.
     */
    public static final ColorSpace toColorSpace(ColorSpaceModel colorSpace) {
        // Each catalog entry is compared in turn with ComposeSupport.objectsEqual, and the first
        // match returns the platform constant of the same name. Order matters only if two entries
        // compare equal.
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.SRGB)) {
            return ColorSpace.get(ColorSpace.Named.SRGB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.ACES)) {
            return ColorSpace.get(ColorSpace.Named.ACES);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.ACESCG)) {
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.ADOBE_RGB)) {
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.BT2020)) {
            return ColorSpace.get(ColorSpace.Named.BT2020);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.BT709)) {
            return ColorSpace.get(ColorSpace.Named.BT709);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.CIE_LAB)) {
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.CIE_XYZ)) {
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.DCI_P3)) {
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.DISPLAY_P3)) {
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.EXTENDED_SRGB)) {
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.LINEAR_EXTENDED_SRGB)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.LINEAR_SRGB)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.NTSC_1953)) {
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.PRO_PHOTO_RGB)) {
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        }
        if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.SMPTE_C)) {
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);
        }
        // BT2020_HLG and BT2020_PQ named constants exist only from API 34. On older devices these
        // models fall through to the branches below.
        if (Build.VERSION.SDK_INT >= 34) {
            ColorSpace.Named namedTarget = null;
            if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.BT2020_HLG)) {
                namedTarget = ColorSpace.Named.BT2020_HLG;
            } else if (ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.BT2020_PQ)) {
                namedTarget = ColorSpace.Named.BT2020_PQ;
            }
            if (namedTarget != null) {
                return ColorSpace.get(namedTarget);
            }
        }
        // OK_LAB has a named constant only from API 36. Below that, an OK_LAB model reaches the
        // instanceof check like any other model.
        if (Build.VERSION.SDK_INT >= 36 && ComposeSupport.objectsEqual(colorSpace, ColorSpaceCatalog.OK_LAB)) {
            ColorSpace okLab = ColorSpace.get(ColorSpace.Named.OK_LAB);
            return okLab;
        } else if (colorSpace instanceof RgbColorSpaceModel) {
            String name = colorSpace.name;
            RgbColorSpaceModel rgbSpace = (RgbColorSpaceModel) colorSpace;
            float[] whitePoint = rgbSpace.whitePoint.toArray();
            TransferCoefficients coefficients = rgbSpace.transferParameters;
            // A null transferParameters means the model has no parametric curve, so the
            // function-pair constructor further down is used instead.
            ColorSpace.Rgb.TransferParameters transferParameters = coefficients != null ? new ColorSpace.Rgb.TransferParameters(coefficients.coefficientA, coefficients.coefficientB, coefficients.coefficientC, coefficients.coefficientD, coefficients.coefficientE, coefficients.coefficientF, coefficients.gamma) : null;
            float[] transform = rgbSpace.transform;
            if (transferParameters != null) {
                ColorSpaceApiHelper.verify();
                ColorSpace.Rgb rgb = new ColorSpace.Rgb(name, rgbSpace.primaries, whitePoint, transferParameters);
                // A NaN first element in transform means no transform was stored, so the
                // primaries-based space is kept. It is also kept when its computed XYZ transform
                // equals the stored one. Only when they differ is the space rebuilt from the
                // stored matrix, so the model's own transform wins.
                if (Float.isNaN(transform[0]) || Arrays.equals(rgb.getTransform(), transform)) {
                    return rgb;
                }
                ColorSpaceApiHelper.verify();
                return new ColorSpace.Rgb(name, transform, transferParameters);
            }
            ColorSpaceApiHelper.verify();
            // Without parametric coefficients, the model's oetf and eotf functions are each
            // wrapped in a TransferFunctionOperator, byte 0 for oetf and 1 for eotf. The model's
            // min and max range is passed through unchanged.
            return new ColorSpace.Rgb(name, rgbSpace.primaries, whitePoint, new TransferFunctionOperator(rgbSpace.oetfFunction, (byte) 0), new TransferFunctionOperator(rgbSpace.eotfFunction, (byte) 1), rgbSpace.min, rgbSpace.max);
        } else {
            // Any model that is neither a named catalog entry nor an RGB model ends up as sRGB.
            ColorSpace srgb = ColorSpace.get(ColorSpace.Named.SRGB);
            return srgb;
        }
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * Below API 26 this does nothing, because channels do not exist there. Calling it again with
     * an existing id does not create a second channel.
     */
    public static final void createNotificationChannel2(Context context, String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationApiHelper.verify();
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            context.getSystemService(NotificationManager.class)
                    .createNotificationChannel(channel);
        }
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        Icon createWithAdaptiveBitmap = Icon.createWithAdaptiveBitmap(bitmap);
        return createWithAdaptiveBitmap;
    }

    public static AutofillId getViewAutofillId(View view) {
        AutofillId autofillId = view.getAutofillId();
        return autofillId;
    }

    public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    /**
     * Builds a CompatNotificationBuilder, sets its fields directly, and turns them into a
     * Notification only at build(). The content intent always opens activityClass. The progress
     * bar depends on progress: with max 10 and progress 3 it is determinate at 3 of 10; with max
     * null it is indeterminate.
     */
    public static Notification buildProgressNotification(CompressImageWorkForegroundService compressImageWorkForegroundService, String channelId, String title, String text, Class<?> activityClass, ProgressInfo progress, int defaultsMask) {
        // Bit 0x800 marks the progress argument as omitted
        if ((defaultsMask & 0x800) != 0) {
            progress = null;
        }
        // With request code 0, every call that uses the same activity class yields a matching
        // PendingIntent.
        PendingIntent activity = PendingIntent.getActivity(compressImageWorkForegroundService, 0, new Intent(compressImageWorkForegroundService, activityClass), PendingIntent.FLAG_IMMUTABLE);
        CompatNotificationBuilder builder = new CompatNotificationBuilder(compressImageWorkForegroundService, channelId);
        // The notification is not auto-cancelled but is marked ongoing.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.localOnly = true;
        builder.contentIntent = activity;
        builder.contentTitle = CompatNotificationBuilder.limitText(title);
        builder.contentText = CompatNotificationBuilder.limitText(text);
        builder.notification.icon = R.drawable.progress_clock;
        builder.category = "service";
        builder.priority = Notification.PRIORITY_DEFAULT;
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.silent = true;
        // Null progress, whether passed in or dropped by bit 0x800, leaves all three progress
        // fields at whatever the builder already holds.
        if (progress != null) {
            Integer max = progress.max;
            if (max != null) {
                int current = progress.progress;
                builder.progress = current;
                builder.progressMax = max.intValue();
                builder.progressIndeterminate = false;
            } else {
                // Zero progress and zero max, with the indeterminate flag set, give a spinner
                // rather than a bar.
                builder.progress = 0;
                builder.progressMax = 0;
                builder.progressIndeterminate = true;
            }
        }
        Notification notification = builder.build();
        return notification;
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Returns TextClassifier.NO_OP when the service lookup gives null, so callers get a classifier
     * that does nothing instead of null.
     */
    public static TextClassifier getTextClassifier(TextView textView) {
        TextClassificationManager systemService = textView.getContext().getSystemService(TextClassificationManager.class);
        if (systemService != null) {
            return systemService.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * REPLACE_EXISTING overwrites file2 if it already exists. Any IOException, such as a missing
     * source or a failed cross-device move, becomes false. Runtime exceptions from toPath or
     * Files.move still propagate.
     */
    public static boolean moveFile(File file, File file2) {
        try {
            Files.move(file.toPath(), file2.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system. The null
     * scheduler handler makes onReceive run on the main thread.
     */
    public static Intent registerUnexportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission) {
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * This is the same call as registerUnexportedReceiver except for the export flag. A null
     * permission means senders need no permission at all.
     */
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission) {
        // Apps outside this one can send to the receiver, subject to the permission.
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, null, Context.RECEIVER_EXPORTED);
    }

    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        menuItem.setAlphabeticShortcut(c, i);
    }

    /**
     * BADGE_ICON_NONE stops the launcher badge from using any icon for this notification.
     */
    public static void setBadgeIconNone(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setMenuContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    /**
     * The value should be one of the Notification GROUP_ALERT constants, which choose whether the
     * summary or the children alert.
     */
    public static void setGroupAlertBehavior(Notification.Builder builder, int i) {
        builder.setGroupAlertBehavior(i);
    }

    public static void setMenuIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setMenuIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int i) {
        menuItem.setNumericShortcut(c, i);
    }

    /**
     * Passing null removes any settings link text set earlier on this builder.
     */
    public static void clearSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void clearShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    /**
     * Zero is the builder's default, so no automatic cancel time is applied.
     */
    public static void clearTimeout(Notification.Builder builder) {
        builder.setTimeoutAfter(0);
    }

    public static void setMenuTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }

    public static void setViewTooltipText(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }

    /**
     * The started service must call startForeground soon after, or the system stops it and may
     * raise an error.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
