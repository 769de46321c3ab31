/*
 * Static helpers for several Android and Compose runtime tasks: building and sending email,
 * notification and pending intents; text hit-testing and selection ranges over laid-out
 * paragraphs; snapshot-state scoping; coroutine waiter reuse; and two composable entry points. The
 * accessibility part starts at collectUncoveredSemanticsMap, which seeds a shared "uncovered"
 * region with the root bounds and recurses through collectUncovered and collectUncoveredChildren.
 * Each node records the part of its touch bounds that is still uncovered, and nodes that pass
 * hasAnyClickableDescendant then cut their bounds out of that region. The abstract instance part
 * is left to subclasses: an activity-result contract (createIntentFor, handleActivityResult) and
 * an ItemSource whose item keys and types are resolved through getItemProvider's intervals.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Job;

import android.app.ActivityOptions;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meldenex.compress.image.R;
import com.meldenex.compress.image.work.CompressImageWorkForegroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

import sun.misc.Unsafe;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Subclasses supply the intent and result handling, their window bounds and an interval list;
 * getItemType and getItemKey turn a global index into a call on the matching interval's content.
 */
public abstract class ComposeSupport implements ItemSource {

    public static final int ORIGIN_INDEX = 0;

    public static final Content DefaultShapeKey = new Content(-1932183998, false, new ComposableBody((byte) 27));
    public static final Content DefaultColorKey = new Content(463091184, false, new ComposableBody((byte) 28));

    public static final Content DefaultTypeKey = new Content(1246842245, false, new ComposableBody((byte) 29));

    public static final ColorRoles SecondaryContainerColor;

    public static final ColorRoles OnSurfaceColor;

    public static final ColorRoles DefaultContentColor;

    public static final float FullAlpha = 1.0f;

    public static final ColorRoles OnSecondaryContainerColor;
    public static final HandlerConfig DefaultInsets;
    /**
     * Fallback bounds that addSemanticsNode records for a node whose parent is missing or
     * detached.
     */
    public static final BoundsRect DefaultBounds;
    public static final ApiFeature ClientTelemetryApi;
    /**
     * A one-element array holding the same instance as ClientTelemetryApi, not a copy.
     */
    public static final ApiFeature[] ClientTelemetryApis;

    public static final LayoutConfig DefaultLayoutConfig;
    public static final MeasureRule DefaultMeasurePolicy;

    static {
        new Content(663360376, false, new ComposableBody((byte) 25));
        new Content(-1665362326, false, new ComposableBody((byte) 26));
        SecondaryContainerColor = ColorRoles.SecondaryContainer;
        OnSurfaceColor = ColorRoles.OnSurface;
        DefaultContentColor = OnSurfaceColor;
        OnSecondaryContainerColor = ColorRoles.OnSecondaryContainer;
        DefaultInsets = new HandlerConfig((byte) 5);
        DefaultBounds = new BoundsRect(0.0f, 0.0f, 10.0f, 10.0f);
        ApiFeature feature = new ApiFeature("CLIENT_TELEMETRY");
        ClientTelemetryApi = feature;
        ClientTelemetryApis = new ApiFeature[]{feature};
        DefaultLayoutConfig = new LayoutConfig((byte) 8);
        DefaultMeasurePolicy = new MeasureRule((byte) 18);
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the targets to apps that handle that scheme.
     * EXTRA_EMAIL must be a String array, so the one-element recipient list is converted before it
     * is stored.
     */
    public static final Intent createEmailIntent(String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("mailto:");
        intent.setData(data);
        intent.putExtra(Intent.EXTRA_EMAIL, (String[]) ComposeUtils.listOf("support@app.example").toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return intent;
    }

    public static final Notification createForegroundNotification(CompressImageWorkForegroundService context, String title, String body, String channelId, Class cls) {
        return NotificationChannels.buildProgressNotification(context, title, body, channelId, cls, null, 3712);
    }

    /**
     * Decides whether a caret offset lies on a bidi boundary. Inside a line, it compares the run
     * direction at offset with the run direction at offset - 1; because offset is not the line
     * start there, offset - 1 is still on the same line. At a line start or end, there is no
     * neighbour on that line, so the run direction is compared with the paragraph's base direction
     * instead.
     */
    public static final boolean isBoundary(TextLayoutOutcome layout, int offset) {
        ParagraphStack paragraphs = layout.paragraphs;
        int line = paragraphs.lineForOffset(offset);
        if (offset != layout.lineStart(line) && offset != paragraphs.lineEnd(line, false)) {
            return layout.bidiRunDirection(offset) != layout.bidiRunDirection(offset - 1);
        }
        return layout.paragraphDirection(offset) != layout.bidiRunDirection(offset);
    }

    /**
     * Runs in two stages. First, AppOps confirms that the uid owns the package named by the
     * literal. Second, the package's signatures are read: flag 64 is
     * PackageManager.GET_SIGNATURES. A release signature is accepted outright. A test signature is
     * accepted only when DebugCertificatePolicy allows it for the checker's context. A missing
     * package, a null PackageInfo or a failed uid check each give false.
     */
    public static boolean isGooglePlayServicesUid(Context context, int uid) {
        if (isPackageOwnedByUid(uid, context, "com.google.android.gms")) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException e) {
                // Level 3 is Log.DEBUG, so the message is only built when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }
                return false;
            }
            SignatureChecker checker = SignatureChecker.getInstance(context);
            if (packageInfo != null) {
                if (!SignatureChecker.hasGoogleSignature(packageInfo, false)) {
                    if (!SignatureChecker.hasGoogleSignature(packageInfo, true)) {
                        return false;
                    }
                    if (!DebugCertificatePolicy.isAllowed((Context) checker.context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A node counts as skipped when its coordinator reports transparent or its properties carry
     * the SKIPPED or HIDDEN key. A node with no coordinator is not treated as transparent.
     */
    public static final boolean isSkipped(AccessNode node) {
        LayoutCoordinator coordinator = node.findCoordinator();
        ControlTable props = node.config.props;
        boolean transparent = coordinator != null ? coordinator.isTransparent() : false;
        return transparent || props.contains(AccessProps.SKIPPED) || props.contains(AccessProps.HIDDEN);
    }

    /**
     * Returns true when the node merges descendants, or when any key stored in its own property
     * table has the important flag set. Skipped nodes always give false. The table is an
     * open-addressed map: each long in metadata covers a group of 8 slots, one control byte per
     * slot, and a byte below 128 (high bit clear) marks an occupied slot whose key and value sit
     * at group * 8 + slotIndex.
     */
    public static final boolean hasAnyClickableDescendant(AccessNode node) {
        if (isSkipped(node)) {
            return false;
        }
        AccessConfig config = node.config;
        if (config.isMergingDescendants) {
            return true;
        }
        ControlTable props = config.props;
        Object[] keys = props.keys;
        Object[] values = props.values;
        long[] metadata = props.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slot = metadata[group];
                // Skip groups whose slots are all empty or deleted.
                if ((~slot << 7 & slot & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Gives 8 for every group before lastGroup and 7 for lastGroup itself, because
                    // ~(group - lastGroup) >>> 31 is 0 while group is below lastGroup and 1 when
                    // they are equal. For example, with metadata.length 3, lastGroup is 1: group 0
                    // scans 8 slots and group 1 scans 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                        if ((0xffL & slot) < 128L) {
                            int index = (group << 3) + slotIndex;
                            Object key = keys[index];
                            Object value = values[index];
                            if (((SemanticsKey) key).important) {
                                return true;
                            }
                        }
                        // Shifts the next slot's control byte into the low 8 bits.
                        slot >>= 8;
                    }
                    // A short count only happens on lastGroup, so the scan ends there.
                    if (slotCount != 8) {
                        return false;
                    }
                }
                if (group == lastGroup) {
                    return false;
                }
                group++;
            }
        }
        return false;
    }

    /**
     * Maps the layout state ordinal to a draw decision. Ordinal 4 has no answer of its own and
     * inherits its parent's, recursing upward. A node in that state without a parent is rejected
     * through throwIllegalState.
     */
    public static final boolean shouldDrawNode(UiNode node) {
        switch (node.layoutDelegate.layoutState.ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                UiNode parent = node.getParent();
                boolean shouldDraw = false;
                if (parent != null) {
                    shouldDraw = shouldDrawNode(parent);
                } else {
                    Errors.throwIllegalState("no parent for idle node");
                }
                return shouldDraw;
            default:
                Errors.noWhenBranchMatched();
                return false;
        }
    }

    /**
     * The accepted Character.getType values are DASH (20), START (21), END (22), CONNECTOR (23)
     * and OTHER (24) punctuation, plus INITIAL_QUOTE (29) and FINAL_QUOTE (30).
     */
    public static final boolean isPunctuation(int i) {
        int type = Character.getType(i);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public static final boolean isWhitespaceOrNbsp(int i) {
        // Character.isWhitespace excludes U+00A0 (160, no-break space), so it is added explicitly.
        return Character.isWhitespace(i) || i == 160;
    }

    /**
     * Keeps whitespace that separates words on a line. It drops LINE_SEPARATOR (type 13),
     * PARAGRAPH_SEPARATOR (type 14) and '\n' (10), so line and paragraph breaks do not count as
     * spaces.
     */
    public static final boolean isSpaceCharacter(int i) {
        if (isWhitespaceOrNbsp(i) && Character.getType(i) != 14 && Character.getType(i) != 13 && i != 10) {
            return true;
        }
        return false;
    }

    /**
     * A transparent snapshot owned by the current thread is reused in place, with only its read
     * observer cleared. Any other snapshot gets a new child from takeNewSnapshot, which is made
     * current. applyObserverToSnapshot undoes either outcome: it restores the observer when the
     * same snapshot comes back, and otherwise restores the previous snapshot and disposes the new
     * one.
     */
    public static StateSnapshot makeWritable(StateSnapshot snapshot) {
        if (snapshot instanceof TransparentMutableSnapshot) {
            if (((TransparentMutableSnapshot) snapshot).threadId == RuntimeHelpers.currentThreadId()) {
                ((TransparentMutableSnapshot) snapshot).readObserver = null;
                return snapshot;
            }
        }
        if (snapshot instanceof TransparentReadonlySnapshot) {
            if (((TransparentReadonlySnapshot) snapshot).threadId == RuntimeHelpers.currentThreadId()) {
                ((TransparentReadonlySnapshot) snapshot).readObserver = null;
                return snapshot;
            }
        }
        StateSnapshot newWritableSnapshot = Snapshots.takeNewSnapshot(snapshot, null, false);
        newWritableSnapshot.makeCurrent();
        return newWritableSnapshot;
    }

    /**
     * Runs block with readObserver in effect. If the current snapshot is a transparent mutable
     * snapshot owned by this thread, no new snapshot is created: the observer is merged into the
     * existing one, and the finally block puts both observers back even if block throws. Otherwise
     * a nested snapshot is taken, or a transparent one over the root when there is no current
     * snapshot or it is the root.
     */
    public static Object runInSnapshot(ObserverFunction readObserver, Function0<Object> block) {
        StateSnapshot old = (StateSnapshot) Snapshots.currentSnapshot.get();
        if (old instanceof TransparentMutableSnapshot) {
            TransparentMutableSnapshot transparent = (TransparentMutableSnapshot) old;
            if (transparent.threadId == RuntimeHelpers.currentThreadId()) {
                Function1<Object, ?> previousRead = transparent.readObserver;
                Function1<Object, ?> previousWrite = transparent.writeObserver;
                try {
                    transparent.readObserver = Snapshots.mergedObserver(readObserver, previousRead, true);
                    transparent.writeObserver = previousWrite;
                    return block.invoke();
                } finally {
                    transparent.readObserver = previousRead;
                    transparent.writeObserver = previousWrite;
                }
            }
        }
        StateSnapshot snapshot;
        if (old != null && !(old instanceof RootSnapshot)) {
            snapshot = old.takeNestedSnapshot(readObserver);
        } else {
            snapshot = new TransparentMutableSnapshot(old instanceof RootSnapshot ? (RootSnapshot) old : null, readObserver, null, true, false);
        }
        Object result;
        try {
            // The previous current snapshot is restored before dispose runs, so the disposed
            // snapshot is never left current.
            StateSnapshot previous = snapshot.makeCurrent();
            try {
                result = block.invoke();
            } finally {
                StateSnapshot.restoreCurrent(previous);
            }
        } finally {
            snapshot.dispose();
        }
        return result;
    }

    /**
     * Bits in defaults select fallbacks. Bit 2 drops the given corruption handler to null, and bit
     * 4 swaps produceMigrations for the no-migration default. The scope runs on the IO dispatcher
     * under a supervisor job, so one failing child coroutine does not cancel its siblings.
     */
    public static DataStoreDelegate createScopedJob(String label, CorruptionHandler corruptionHandler, MigrationsProducer produceMigrations, int defaults) {
        CorruptionHandler handler = (defaults & 2) != 0 ? null : corruptionHandler;
        Function1<Object, Object> migrations = (defaults & 4) != 0 ? DefaultLambdas.NO_MIGRATIONS : produceMigrations;
        CoroutineDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
        CoroutineDispatcher io = IoDispatcher.INSTANCE;
        Job job = ComposeHelpers.supervisorJob();
        CoroutineScope scope = ComposeUtils.createScope(CoroutineContexts.plus(io, job));
        return new DataStoreDelegate(label, handler, migrations, scope);
    }

    /**
     * A FailureBox is turned back into the failure form of its stored exception. Every other
     * value, including null, is returned unchanged.
     */
    public static final Object unwrapValue(Object value) {
        if (value instanceof FailureBox) {
            return MiscHelpers.createFailure(((FailureBox) value).exception);
        }
        return value;
    }

    /**
     * Closes what makeWritable opened. If the same snapshot is returned, it was reused, so only
     * its read observer is reset. A reused snapshot that is not transparent is reported through
     * illegalState. A different snapshot is a temporary child: the previous snapshot becomes
     * current again and then the child is disposed, in that order.
     */
    public static void applyObserverToSnapshot(StateSnapshot previous, StateSnapshot snapshot, Function1<Object, Object> readObserver) {
        if (previous == snapshot) {
            if (previous instanceof TransparentMutableSnapshot) {
                ((TransparentMutableSnapshot) previous).readObserver = readObserver;
                return;
            }
            if (previous instanceof TransparentReadonlySnapshot) {
                ((TransparentReadonlySnapshot) previous).readObserver = readObserver;
                return;
            }
            Failures.illegalState(previous, "Non-transparent snapshot was reused: ");
            return;
        }
        StateSnapshot.restoreCurrent(previous);
        snapshot.dispose();
    }

    /**
     * Finds the last frame whose class name equals str and keeps only the frames after it, so the
     * trace starts at the first caller outside that class. For example, [A, S, S, B] with str = S
     * gives i = 2, and the trace becomes [B]. If no frame matches, i stays -1 and the full trace
     * is kept.
     */
    public static void sanitizeStackTrace(RuntimeException runtimeException, String str) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            StackTraceElement stackTraceElement = stackTrace[i2];
            if (str.equals(stackTraceElement.getClassName())) {
                i = i2;
            }
        }
        runtimeException.setStackTrace((StackTraceElement[]) Arrays.copyOfRange(stackTrace, i + 1, length));
    }

    /**
     * The chooser is titled from a string resource. If no activity can handle the intent, a short
     * toast is shown instead and no exception escapes.
     */
    public static void sendEmail(Context context, String subject) {
        try {
            context.startActivity(Intent.createChooser(createEmailIntent(subject), context.getString(R.string.send_email)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, context.getString(R.string.email_application_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On API 34 and later, the intent is sent with ActivityOptions prepared by the
     * version-specific BackgroundStartModes helper for API 34 or API 36 and up. On that path, a
     * CanceledException is logged and swallowed. Below API 34, a plain send is used and any
     * throwable, including the checked CanceledException, is rethrown unchecked through
     * sneakyThrow.
     */
    public static void sendPendingIntentSafely(PendingIntent intent) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                try {
                    ActivityOptions basic = ActivityOptions.makeBasic();
                    if (android.os.Build.VERSION.SDK_INT >= 36) {
                        BackgroundStartModes.applyForApi36(basic);
                    } else {
                        BackgroundStartModes.applyForApi34(basic);
                    }
                    intent.send(basic.toBundle());
                    return;
                } catch (PendingIntent.CanceledException th) {
                    Log.e("TextClassification", "error sending pendingIntent: " + intent + " error: " + th);
                    return;
                }
            }
            intent.send();
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public static void throwUninitialized(String str) {
        throwUninitializedProperty(str);
    }

    public static boolean areEqual(Object obj, Object obj2) {
        return objectsEqual(obj, obj2);
    }

    /**
     * Builds the standard lateinit message, for example "lateinit property name has not been
     * initialized". Frames from this class are stripped first, so the trace points at the code
     * that read the property.
     */
    public static void throwUninitializedProperty(String str) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(TextJoiner.join("lateinit property ", str, " has not been initialized"));
        sanitizeStackTrace(exception, ComposeSupport.class.getName());
        throw exception;
    }

    /**
     * Packs x into the high 32 bits and y into the low 32 bits as raw IEEE bits. The mask stops
     * y's sign bit from spreading into the high half. For example, (1f, 2f) packs to
     * 0x3F80000040000000. findCharacterIndexAt unpacks positions in this same layout.
     */
    public static final long packPointF(PointF pointF) {
        float component1 = pointF.x;
        float component2 = pointF.y;
        return (Float.floatToRawIntBits(component2) & 0xFFFFFFFFL) | (((long) Float.floatToRawIntBits(component1)) << 32);
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when the package does not belong to the
     * uid, and that becomes false. A missing AppOps service is not caught: the
     * NullPointerException escapes to the caller.
     */
    public static boolean isPackageOwnedByUid(int i, Context context, String str) {
        PackageManagerWrapper wrapper = PackageManagerWrappers.get(context);
        try {
            AppOpsManager appOps = (AppOpsManager) wrapper.context.getSystemService("appops");
            if (appOps == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOps.checkPackage(i, str);
            return true;
        } catch (SecurityException unused) {
            return false;
        }
    }

    /**
     * Parses "key" or "file/key". A single segment uses the default "<package>_preferences" file.
     * Splitting with limit -1 keeps empty trailing parts, so "file/" becomes ["file", ""] and is
     * rejected for its empty key. Three or more segments, empty input or any empty part give null.
     */
    public static TaggedPair getSharedPreferencesFor(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split("/", -1);
            String fileName;
            String key;
            if (split.length == 1) {
                key = split[0];
                fileName = String.valueOf(context.getPackageName()).concat("_preferences");
            } else if (split.length == 2) {
                fileName = split[0];
                key = split[1];
            } else {
                return null;
            }
            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
                return new TaggedPair(fileName, key, (byte) 24);
            }
        }
        return null;
    }

    /**
     * In URL-safe mode, a codec that has a padding character is rebuilt over the same alphabet
     * with no padding. An empty result from non-empty input is treated as a decode failure and
     * reported through throwIllegalState.
     */
    public static byte[] decodeBase64(String s, boolean urlSafe) {
        Base64Codec codec;
        if (urlSafe) {
            codec = Base64Codec.URL_SAFE;
            if (codec.paddingChar != null) {
                CodecAlphabet alphabet = codec.alphabet;
                codec = new Base64Variant(alphabet, null);
            }
        } else {
            codec = Base64Codec.STANDARD;
        }
        byte[] bytes = codec.decode(s);
        if (bytes.length == 0 && s.length() > 0) {
            Errors.throwIllegalState("Unable to decode ".concat(s));
            return null;
        }
        return bytes;
    }

    /**
     * Each parameter adds one bit of a pair to the change mask: the higher bit (4, 32, 256, ...)
     * when it changed and the lower bit (2, 16, 128, ...) when it did not. 0x12492 (74898) is
     * 2+16+128+1024+8192+65536, the sum of the six "unchanged" bits. The masked comparison is
     * therefore false only when every parameter is unchanged and bit 0 is clear, and only then may
     * the body be skipped.
     */
    public static final void colorPickerDialog(boolean enabled, ColorValue color, List colors, Function1<Object, Object> onColorSelected, boolean visible, Function0<Object> onDismiss, UiComposer composer, int changed) {
        composer.startRestartGroup(-1597524597);
        int dirty = changed | (composer.changed(enabled) ? 4 : 2) | (composer.changedObject(color) ? 32 : 16) | (composer.changedObject(colors) ? 256 : 128) | (composer.changedInstance(onColorSelected) ? 2048 : 1024)
                | (composer.changed(visible) ? 16384 : 8192) | (composer.changedInstance(onDismiss) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            String customLabel = UiHelpers.stringResource(R.string.custom, composer);
            Object[] noInputs = new Object[0];
            // Remembered slots are matched by call order, so these three lookups must keep their
            // order. Each one builds its value only when the slot still holds EMPTY, which happens
            // on first composition.
            Object remembered = composer.rememberedValue();
            EmptyValue empty = ComposerConstants.EMPTY;
            if (remembered == empty) {
                remembered = new StateInitializer((byte) 6);
                composer.updateRememberedValue(remembered);
            }
            MutableStateHolder dialogState = (MutableStateHolder) ComposeHelpers.rememberSaveable(noInputs, (Function0<Object>) remembered, composer, 48);
            Object[] noInputs1 = new Object[0];
            Object remembered1 = composer.rememberedValue();
            if (remembered1 == empty) {
                remembered1 = new StateInitializer((byte) 7);
                composer.updateRememberedValue(remembered1);
            }
            MutableStateHolder customColorState = (MutableStateHolder) ComposeHelpers.rememberSaveable(noInputs1, (Function0<Object>) remembered1, composer, 48);
            // The initial option is derived once from the saved custom color. A null saved value
            // gives an option without a color.
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                Number value = (Long) customColorState.getValue();
                ColorValue customColor;
                if (value != null) {
                    long longValue = value.longValue();
                    customColor = new ColorValue(longValue);
                } else {
                    customColor = null;
                }
                remembered2 = StateFactory.mutableStateOf(new ColorOption(customLabel, customColor));
                composer.updateRememberedValue(remembered2);
            }
            MutableStateHolder optionState = (MutableStateHolder) remembered2;
            // dirty >> 12 & 0xe moves visible's bits (16384 or 8192) down to 4 or 2, the
            // first-parameter slot of showDialog. dirty >> 9 & 0x380 moves onDismiss's bits
            // (131072 or 65536) to 256 or 128, the third-parameter slot.
            DialogHelpers.showDialog(visible, null, onDismiss, null, DialogTheme.PROPERTIES,
                    ComposableLambdas.remember(2064272135, new ColorPickerContent(dialogState, onColorSelected, customColorState, optionState, colors, color, enabled), composer), composer,
                    dirty >> 12 & 0xe | 0x36000 | dirty >> 9 & 0x380, 10);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing can trigger a recomposition here. Otherwise
        // the stored block calls this function again with the same arguments.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ColorPickerRestart(enabled, color, colors, onColorSelected, visible, onDismiss, changed, (byte) 1);
        }
    }

    /**
     * When bit 0x10 of defaults is set, the modifier parameter is defaulted: its mask bits are
     * forced to 0x6000 and it is replaced by Modifiers.EMPTY before use. When the caller's changed
     * mask already covers the modifier, it is not compared again. The body can be skipped only if
     * dirty & 0x2493 equals 9362 (2+16+128+1024+8192), meaning every slot is unchanged.
     */
    public static final void selectableEntry(EntryIcon icon, boolean selected, Function0<Object> onClick, Content content, UiModifier modifier, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(2116597435);
        int dirty = (composer.changedObject(icon) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 256 : 128);
        int modifierDefault = defaults & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changedObject(modifier) ? 16384 : 8192;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (modifierDefault != 0) {
                modifier = Modifiers.EMPTY;
            }
            // The group is opened and closed immediately with nothing inside it.
            composer.startReplaceGroup(1139688487);
            composer.endReplaceGroup(false);
            // dirty >> 6 & 0xe moves onClick's bits (256 or 128) into the first-parameter slot, 4
            // or 2, of clickableSurface.
            Surfaces.clickableSurface(onClick, content, ComposableLambdas.remember(-2012839453, new EntryContent(selected, modifier, icon), composer), composer, dirty >> 6 & 0xe | 0x1b0);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block receives the modifier as resolved above, together with the original
        // defaults mask.
        UiModifier finalModifier = modifier;
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new EntryRestart(icon, selected, onClick, content, finalModifier, changed, defaults);
        }
    }

    /**
     * When bit 1 of defaults is set, the given spec is replaced by a spring built from fixed
     * values. The modifier is clipped before the size animation is attached, so content is cut to
     * the animated size while it changes.
     */
    public static UiModifier withSizeAnimation(UiModifier modifier, AnimSpec spring, int defaults) {
        AnimSpec spec = spring;
        if ((defaults & 1) != 0) {
            Map thresholds = VisibilityThresholds.THRESHOLDS;
            spec = MiscHelpers.spring(0.0F, 400.0F, new IntSizeValue(4294967297L), 1);
        }
        return UiHelpers.clipped(modifier).then(new SizeAnimationElement(spec));
    }

    /**
     * A null box gives false. A NaN on either side also gives false, because primitive == never
     * holds for NaN.
     */
    public static boolean equalsBoxedFloat(float f, Float f2) {
        if (f2 != null && f == f2.floatValue()) {
            return true;
        }
        return false;
    }

    /**
     * Two nulls are equal. Otherwise obj's own equals decides, so symmetry depends on that
     * implementation.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        if (obj == null) {
            if (obj2 != null) {
                return false;
            }
            return true;
        }
        return obj.equals(obj2);
    }

    /**
     * Returns only -1, 0 or 1. It compares directly instead of subtracting, so it has no overflow
     * at the int extremes.
     */
    public static int compareInts(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return (i == i2) ? 0 : 1;
    }

    public static int compareLongs(long j, long j2) {
        if (j < j2) {
            return -1;
        }
        return (j == j2) ? 0 : 1;
    }

    /**
     * Equality is allowed, because toIndex is an exclusive bound and may equal size.
     */
    public static final void requireToIndexInRange(int i, int i2) {
        if (i > i2) {
            Errors.throwIndexOutOfBounds(Strings.concatIntPair("toIndex (", i, ") is greater than size (", i2, ")."));
        }
    }

    /**
     * Builds a map from node id to node and bounds, with the root stored under -1. Each entry's
     * bounds are only the part of the node not already covered. The trace section is always closed
     * by the finally block. If the root is detached or unplaced, the shared empty map is returned.
     * uncoveredRegion starts as the root bounds and shrinks during the walk, while the second
     * RegionHolder is scratch space for each node's bounds.
     */
    public static final IntNodeMap collectUncoveredSemanticsMap(AccessOwner owner, Function1<Object, Object> skip) {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap");
        try {
            AccessNode root = owner.getRootNode();
            UiNode layoutNode = root.layoutNode;
            if (layoutNode.isAttached() && layoutNode.isPlaced()) {
                BoundsRect rootBounds = root.boundsInRoot();
                IntNodeMap map = new IntNodeMap(48);
                RegionHolder uncoveredRegion = new RegionHolder((byte) 15);
                uncoveredRegion.set(RectConversions.toIntRect(rootBounds));
                collectUncovered(skip, new RegionHolder((byte) 15), uncoveredRegion, map, root, root);
                return map;
            }
            IntNodeMap empty = EmptyNodeMaps.EMPTY;
            return empty;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Variant of collectUncovered used for the children of a merging node clipped by a scroll
     * container. It runs against that node's own clip region. When a node's touch bounds are
     * empty, it falls back to the outer semantics modifier's bounds, or failing that to the outer
     * coordinator's box relative to its root.
     */
    public static final void collectUncoveredChildren(Function1<Object, Object> skip, RegionHolder nodeRegion, RegionHolder uncoveredRegion, IntNodeMap map, AccessNode root, AccessNode node) {
        Region region = (Region) nodeRegion.region;
        Region region2 = (Region) uncoveredRegion.region;
        if (node.layoutNode.isAttached() && node.layoutNode.isPlaced() && !region2.isEmpty()) {
            BoundsRect m = node.touchBoundsInRoot();
            if (m.isEmpty()) {
                AccessModifier f = node.outerSemanticsModifier();
                if (f == null) {
                    UiCoordinator coordinator = (UiCoordinator) node.layoutNode.nodeChain.outerCoordinator;
                    m = RenderRegistry.findRoot(coordinator).localBoundingBoxOf(coordinator, false);
                } else {
                    m = RuntimeHelpers.touchBoundsInRoot(((ModifierNode) f).node, node.config.props.get(AccessFlags.CLIP_MARKER) != null, false);
                }
            }

            PixelRect m2 = RectConversions.toIntRect(m);
            nodeRegion.set(m2);
            // Intersecting leaves in nodeRegion only the uncovered part of this node. An empty
            // result means the node is fully covered, and it is left out of the map.
            if (region.op(region2, Region.Op.INTERSECT)) {
                int i = node.id;
                int i2 = i == root.id ? -1 : i;
                Rect bounds = region.getBounds();
                PixelRect rect2 = new PixelRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
                map.put(i2, new NodeWithBounds(node, rect2));
                List children = AccessNode.childrenOf(4, node);
                int size = children.size() - 1;
                if (size >= 0) {
                    // Children are visited from last to first, and each one can shrink the shared
                    // region before earlier siblings are processed. Children rejected by skip are
                    // passed over.
                    while (true) {
                        int i3 = size - 1;
                        if (!((Boolean) skip.invoke(children.get(size))).booleanValue()) {
                            collectUncoveredChildren(skip, nodeRegion, uncoveredRegion, map, root, (AccessNode) children.get(size));
                        }
                        if (i3 < 0) {
                            break;
                        }
                        size = i3;
                    }
                }
                // Bounds are subtracted only after the children have been recorded, so children
                // can still claim space inside this node.
                if (hasAnyClickableDescendant(node)) {
                    region2.op(m2.left, m2.top, m2.right, m2.bottom, Region.Op.DIFFERENCE);
                    return;
                }
                return;
            }
            return;
        }
        // A fake node that is detached, unplaced or past an empty region is still recorded, with
        // its parent's bounds.
        if (node.isFake()) {
            addSemanticsNode(map, root, node);
        }
    }

    /**
     * Records the node with its parent's bounds in root space, or DefaultBounds when the parent is
     * missing or detached. The root's id is stored as -1, the same key the collectors use.
     */
    public static final void addSemanticsNode(IntNodeMap map, AccessNode root, AccessNode node) {
        BoundsRect parentBounds;
        AccessNode parent = node.getParent();
        if (parent == null || parent.layoutNode == null || !parent.layoutNode.isAttached()) {
            parentBounds = DefaultBounds;
        } else {
            parentBounds = parent.boundsInRoot();
        }
        int i = node.id;
        if (i == root.id) {
            i = -1;
        }
        map.put(i, new NodeWithBounds(node, RectConversions.toIntRect(parentBounds)));
    }

    /**
     * Main recursive step. The root is always processed, even when the uncovered region is already
     * empty. Other nodes need some region left and must be attached and placed, or be fake. The
     * node's touch bounds are intersected with the uncovered region, the node is stored with the
     * result, its children are walked in reverse order, and then the node's bounds are subtracted
     * if hasAnyClickableDescendant is true.
     */
    public static final void collectUncovered(Function1<Object, Object> skip, RegionHolder nodeRegion, RegionHolder uncoveredRegion, IntNodeMap map, AccessNode root, AccessNode node) {
        int rootId = root.id;
        Region region = (Region) nodeRegion.region;
        Region region2 = (Region) uncoveredRegion.region;
        UiNode layoutNode = node.layoutNode;
        AccessConfig config = node.config;
        int id = node.id;
        boolean visible = layoutNode.isAttached() && layoutNode.isPlaced();
        if ((!region2.isEmpty() || id == rootId) && (visible || node.isFake())) {
            PixelRect touchBounds = RectConversions.toIntRect(node.touchBoundsInRoot());
            nodeRegion.set(touchBounds);
            if (id == rootId) {
                id = -1;
            }
            if (region.op(region2, Region.Op.INTERSECT)) {
                Rect bounds = region.getBounds();
                PixelRect nodeBounds = new PixelRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
                map.put(id, new NodeWithBounds(node, nodeBounds));
                List children = AccessNode.childrenOf(4, node);
                traverse: {
                    if (config.isMergingDescendants) {
                        // Nearest ancestor that scrolls horizontally or vertically.
                        AccessNode scrollParent = node.getParent();
                        while (scrollParent != null) {
                            ControlTable props = scrollParent.config.props;
                            if (props.contains(AccessProps.HORIZONTAL_SCROLL) || props.contains(AccessProps.VERTICAL_SCROLL)) {
                                break;
                            }
                            scrollParent = scrollParent.getParent();
                        }
                        // True when the node's box, in the scroll parent's coordinates, extends
                        // past the parent's measured size taken from the origin. Both coordinators
                        // must have an attached tail; otherwise clipping is not assumed.
                        boolean clipped;
                        if (scrollParent != null) {
                            LayoutCoordinator coordinator = node.findCoordinator();
                            if (coordinator != null && !coordinator.tail().isAttached) {
                                coordinator = null;
                            }
                            LayoutCoordinator parentCoordinator = scrollParent.findCoordinator();
                            if (parentCoordinator != null && !parentCoordinator.tail().isAttached) {
                                parentCoordinator = null;
                            }
                            if (coordinator != null && parentCoordinator != null) {
                                BoundsRect box = parentCoordinator.localBoundingBoxOf(coordinator, false);
                                clipped = !box.equals(box.intersect(RectFactory.fromOffsetAndSize(0L, SizeConversions.toSize(parentCoordinator.measuredSize))));
                            } else {
                                clipped = false;
                            }
                        } else {
                            clipped = false;
                        }
                        // A clipped merging node gives its children a fresh region made from its
                        // own unclipped bounds. Children scrolled out of view therefore still get
                        // entries, and the shared uncovered region is not changed by them.
                        if (clipped) {
                            RegionHolder clipRegion = new RegionHolder((byte) 15);
                            AccessModifier modifier = node.outerSemanticsModifier();
                            BoundsRect clipBounds;
                            if (modifier == null) {
                                UiCoordinator outer = (UiCoordinator) layoutNode.nodeChain.outerCoordinator;
                                clipBounds = RenderRegistry.findRoot(outer).localBoundingBoxOf(outer, false);
                            } else {
                                ModifierNode modifierNode = ((ModifierNode) modifier).node;
                                Object clipFlag = config.props.get(AccessFlags.CLIP_MARKER);
                                clipBounds = RuntimeHelpers.touchBoundsInRoot(modifierNode, clipFlag != null, false);
                            }
                            clipRegion.set(RectConversions.toIntRect(clipBounds));
                            for (int size = children.size() - 1; -1 < size; size--) {
                                if (!((Boolean) skip.invoke(children.get(size))).booleanValue()) {
                                    AccessNode child = (AccessNode) children.get(size);
                                    collectUncoveredChildren(skip, new RegionHolder((byte) 15), clipRegion, map, root, child);
                                }
                            }
                            break traverse;
                        }
                    }
                    for (int size2 = children.size() - 1; -1 < size2; size2--) {
                        if (!((Boolean) skip.invoke(children.get(size2))).booleanValue()) {
                            collectUncovered(skip, nodeRegion, uncoveredRegion, map, root, (AccessNode) children.get(size2));
                        }
                    }
                }
                if (hasAnyClickableDescendant(node)) {
                    region2.op(touchBounds.left, touchBounds.top, touchBounds.right, touchBounds.bottom, Region.Op.DIFFERENCE);
                    return;
                }
            } else {
                // Here the intersection was empty. A fake node still falls back to its parent's
                // bounds.
                if (node.isFake()) {
                    addSemanticsNode(map, root, node);
                    return;
                }
                // The root is always stored, even when fully covered. Its bounds then come from
                // the now-empty region.
                if (id == -1) {
                    Rect bounds2 = region.getBounds();
                    PixelRect nodeBounds2 = new PixelRect(bounds2.left, bounds2.top, bounds2.right, bounds2.bottom);
                    map.put(id, new NodeWithBounds(node, nodeBounds2));
                }
            }
        }
    }

    /**
     * Produces one element per child, in child order. Whether this node should draw decides, once
     * for all children, whether each child's placed or pending element is used. The list is
     * presized to the child count.
     */
    public static final ArrayList getOrderedChildren(NodeRef nodeRef) {
        UiNode layoutNode = ((AttachedNode) nodeRef).requireLayoutNode();
        boolean shouldDraw = shouldDrawNode(layoutNode);
        ChildList children = (ChildList) layoutNode.getChildren();
        ArrayList arrayList = new ArrayList(((NodeVector) children.vector).size);
        NodeVector vector = (NodeVector) children.vector;
        int count = vector.size;
        for (int i2 = 0; i2 < count; i2++) {
            UiNode child = (UiNode) children.get(i2);
            arrayList.add(shouldDraw ? child.placedElement() : child.pendingElement());
        }
        return arrayList;
    }

    public static StateSnapshot getCurrentSnapshot() {
        return (StateSnapshot) Snapshots.currentSnapshot.get();
    }

    /**
     * Returns the line index, not a character offset. j uses the packPointF layout, with x high
     * and y low. The hit area of the line is widened by the tolerance on all four sides. For
     * example, with tolerance 4 on a line spanning 10 to 30, y = 8 hits and y = 35 gives -1. A
     * null tolerance means 0.
     */
    public static final int findCharacterIndexAt(ParagraphStack paragraphs, long j, HitTolerance tolerance) {
        float g;
        if (tolerance != null) {
            g = tolerance.value();
        } else {
            g = 0.0f;
        }

        int i = (int) (j & 0xffffffffL);
        int line = paragraphs.lineForVertical(Float.intBitsToFloat(i));
        if (!(Float.intBitsToFloat(i) < paragraphs.lineTop(line) - g) && !(Float.intBitsToFloat(i) > paragraphs.lineBottom(line) + g)) {
            int i2 = (int) (j >> 32);
            if (!(Float.intBitsToFloat(i2) < -g) && !(Float.intBitsToFloat(i2) > paragraphs.width + g)) {
                return line;
            }
        }
        return -1;
    }

    /**
     * Converts the window position to local space and finds the hit line. It then asks for the
     * offset at the same x with y moved to the vertical middle of that line, so a point in the
     * tolerance margin lands inside the line. Returns -1 when there is no layout, no coordinates
     * or no hit.
     */
    public static final int getOffsetForPosition(TextSelectable t, long j, HitTolerance tolerance) {
        TextLayoutHolder holder = t.layoutResult();
        if (holder != null) {
            ParagraphStack paragraphs = holder.value.paragraphs;
            DefaultSatelliteCallback coordinates = t.coordinates();
            if (coordinates != null) {
                long local = coordinates.windowToLocal(j);
                int line = findCharacterIndexAt(paragraphs, local, tolerance);
                if (line != -1) {
                    float top = paragraphs.lineTop(line);
                    return paragraphs.offsetForPosition(OffsetMath.copyY(local, (paragraphs.lineBottom(line) + top) / 2.0F, 1));
                }
            }
        }
        return -1;
    }

    /**
     * Claims the control slot of a SharedContinuation so that its cached waiter can be reused. Any
     * other continuation gets a new mode-1 waiter. An empty slot is marked CLAIMED and nothing is
     * reused. A cached waiter is taken by compare-and-swap; the inner loop retries while the slot
     * still holds it, and the outer loop re-reads once it changes. CLAIMED or a Throwable makes
     * the loop spin until another thread changes the slot; any other value is reported as
     * inconsistent.
     */
    public static final WaiterContinuation getOrCreateWaiter(ContinuationBase continuation) {
        if (!(continuation instanceof SharedContinuation)) {
            return new WaiterContinuation(1, continuation);
        }
        SharedContinuation shared = (SharedContinuation) continuation;
        Marker claimed = ContinuationMarkers.CLAIMED;
        long controlOffset = SharedContinuation.CONTROL_OFFSET;
        Unsafe unsafe;
        WaiterContinuation reusable;
        WaiterContinuation claimedWaiter;
        claim:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object state = unsafe.getObjectVolatile(shared, controlOffset);
            reusable = null;
            if (state == null) {
                unsafe.putObjectVolatile(shared, controlOffset, claimed);
                claimedWaiter = null;
                break;
            }
            if (state instanceof WaiterContinuation) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    if (unsafe.compareAndSwapObject(shared, SharedContinuation.CONTROL_OFFSET, state, claimed)) {
                        claimedWaiter = (WaiterContinuation) state;
                        break claim;
                    }
                } while (unsafe.getObjectVolatile(shared, controlOffset) == state);
                continue;
            }
            if (state != claimed && !(state instanceof Throwable)) {
                Failures.illegalState(state, "Inconsistent state ");
                return null;
            }
        }
        if (claimedWaiter != null) {
            long stateOffset = WaiterContinuation.STATE_OFFSET;
            Object waiterState = unsafe.getObjectVolatile(claimedWaiter, stateOffset);
            // A waiter that completed with a cancel handler is detached and not reused. Any other
            // waiter has its decision and state reset so that it can be resumed again.
            if (waiterState instanceof CompletedWithHandler && ((CompletedWithHandler) waiterState).cancelHandler != null) {
                claimedWaiter.detachChild();
            } else {
                unsafe.putIntVolatile(claimedWaiter, WaiterContinuation.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(claimedWaiter, stateOffset, ActiveState.INSTANCE);
                reusable = claimedWaiter;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new WaiterContinuation(2, continuation);
    }

    /**
     * windowToLocal(0L) is the window origin in local space, so translating the window rectangle
     * by it converts the rectangle into layout coordinates. When either the layout or the
     * coordinates are missing, TextSpan.ZERO is returned.
     */
    public static final long getLayoutOffset(TextSelectable t, BoundsRect rect, int granularity) {
        RangeInclusion inclusion = LegacyStrategy.DEFAULT_ADJUSTMENT;
        TextLayoutHolder holder = t.layoutResult();
        ParagraphStack paragraphs;
        if (holder != null) {
            paragraphs = holder.value.paragraphs;
        } else {
            paragraphs = null;
        }
        DefaultSatelliteCallback coordinates = t.coordinates();
        if (paragraphs != null) {
            if (coordinates != null) {
                return paragraphs.rangeForRect(rect.translate(coordinates.windowToLocal(0L)), granularity, inclusion);
            }
        }
        return TextSpan.ZERO;
    }

    /**
     * A collapsed range at either end makes the whole result ZERO. Otherwise the start comes from
     * the start half of startRange and the end from the end half of endRange.
     */
    public static final long getSelectionRange(TextSelectable t, BoundsRect startRect, BoundsRect endRect, int granularity) {
        long startRange = getLayoutOffset(t, startRect, granularity);
        if (TextSpan.isCollapsed(startRange)) {
            return TextSpan.ZERO;
        }
        long endRange = getLayoutOffset(t, endRect, granularity);
        if (TextSpan.isCollapsed(endRange)) {
            return TextSpan.ZERO;
        }
        int i = (int) (startRange >> 32);
        int min = Math.min(i, i);
        int i1 = (int) (endRange & 0xffffffffL);
        int max = Math.max(i1, i1);
        return RangePacking.pack(min, max);
    }

    /**
     * Subclasses may override this to answer without launching an activity; this base always
     * returns null.
     */
    public SyncResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public abstract Intent createIntentFor(Context context, Object input);

    public abstract BoundsRect getBoundsInWindow();

    public abstract IntervalList getItemProvider();

    /**
     * Finds the interval that contains the global index and passes the content's type function a
     * local index. For example, an interval starting at 10 receives 3 for i = 13.
     */
    public Object getItemType(int i) {
        ItemInterval interval = getItemProvider().get(i);
        int i2 = i - interval.startIndex;
        return interval.content.getType().invoke(i2);
    }

    /**
     * A missing key function, or one that returns null, falls back to a DefaultItemKey built from
     * the global index, not the local one.
     */
    public Object getItemKey(int i) {
        ItemInterval interval = getItemProvider().get(i);
        int i2 = i - interval.startIndex;
        Function1<Object, Object> key = interval.content.getKey();
        if (key != null) {
            Object invoke = key.invoke(i2);
            if (invoke != null) {
                return invoke;
            }
        }
        return new DefaultItemKey(i);
    }

    public abstract Object handleActivityResult(Intent intent, int resultCode);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw sneakyThrow(t), so the call site ends
        // its branch. The method itself never returns, and the unchecked cast does not wrap the
        // throwable.
        throw (T) thrown;
    }
}
