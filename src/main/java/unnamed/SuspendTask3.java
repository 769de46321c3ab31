/*
 * A single coroutine body class carries sixteen unrelated tasks, chosen by the $state byte fixed
 * at construction; any state above 14 runs the last one. A caller invokes it with a receiver and a
 * continuation. invoke asks n for a fresh instance bound to that continuation, with the receiver
 * placed in L$0 for most states, and then runs invokeSuspend with Unit as the resumed value.
 * invokeSuspend switches on $state again and reads the task's input from L$0 and its fixed
 * companion value from captured. The tasks include handing over a stored Job, comparing versions,
 * syncing text state, sharing result files, starting a billing flow, reading video metadata and
 * editing a response map.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldenex.compress.image.R;
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

public final class SuspendTask3 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects which task body n, invoke and invokeSuspend run; for states 0 to 15, n passes the
     * same value on to the copy it makes.
     */
    public final byte $state;
    /**
     * Holds the per-run input. n stores the invoke receiver here, except for states 2, 6, 8, 9, 10
     * and 12, where it copies this instance's own L$0 and ignores the receiver.
     */
    public Object L$0;
    /**
     * Companion value fixed at construction and handed unchanged to the copy made by n; its type
     * depends on $state, for example a JobHolder for state 0 or a MediaMetadataRetriever for state
     * 13.
     */
    public final Object captured;

    /**
     * n uses this form for the states whose L$0 is carried over from the instance being copied
     * rather than taken from the receiver.
     */
    public SuspendTask3(Object obj, Object obj2, Continuation continuation, byte b) {
        super(2, continuation);
        this.$state = b;
        this.L$0 = obj;
        this.captured = obj2;
    }

    /**
     * Leaves L$0 null; n assigns it right after calling this form.
     */
    public SuspendTask3(Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.$state = b;
        this.captured = obj;
    }

    @Override
    public final Continuation n(Continuation continuation, Object obj) {
        AdQualityData adQualityData;
        String str;
        Object obj2 = this.captured;
        byte b = this.$state;
        Object obj3 = this.L$0;
        switch (b) {
            case 0:
                SuspendTask3 suspendTask31 = new SuspendTask3((JobHolder) obj2, continuation, (byte) 0);
                suspendTask31.L$0 = obj;
                return suspendTask31;
            case 1:
                SuspendTask3 suspendTask32 = new SuspendTask3((VersionInfo) obj2, continuation, (byte) 1);
                suspendTask32.L$0 = obj;
                return suspendTask32;
            case 2:
                str = (String) obj3;
                return new SuspendTask3(str, (MutableValue) obj2, continuation, (byte) 2);
            case 3:
                SuspendTask3 suspendTask33 = new SuspendTask3((ScopeProvider) obj2, continuation, (byte) 3);
                suspendTask33.L$0 = obj;
                return suspendTask33;
            case 4:
                SuspendTask3 suspendTask34 = new SuspendTask3((Callback2) obj2, continuation, (byte) 4);
                suspendTask34.L$0 = obj;
                return suspendTask34;
            case 5:
                SuspendTask3 suspendTask35 = new SuspendTask3((ContextHolder) obj2, continuation, (byte) 5);
                suspendTask35.L$0 = obj;
                return suspendTask35;
            case 6:
                return new SuspendTask3((Dismisser) obj3, (MutableValue) obj2, continuation, (byte) 6);
            case 7:
                SuspendTask3 suspendTask36 = new SuspendTask3((Cancelable) obj2, continuation, (byte) 7);
                suspendTask36.L$0 = obj;
                return suspendTask36;
            case 8:
                return new SuspendTask3((List) obj3, (ResultsActivityBase) obj2, continuation, (byte) 8);
            case 9:
                return new SuspendTask3((AnimHolder) obj3, (Trigger) obj2, continuation, (byte) 9);
            case 10:
                return new SuspendTask3((Activity) obj3, (Options) obj2, continuation, (byte) 10);
            case 11:
                SuspendTask3 suspendTask37 = new SuspendTask3((Set) obj2, continuation, (byte) 11);
                suspendTask37.L$0 = obj;
                return suspendTask37;
            case 12:
                return new SuspendTask3((AnimHolder) obj3, (Callback2) obj2, continuation, (byte) 12);
            case 13:
                SuspendTask3 suspendTask38 = new SuspendTask3((MediaMetadataRetriever) obj2, continuation, (byte) 13);
                suspendTask38.L$0 = obj;
                return suspendTask38;
            case 14:
                SuspendTask3 suspendTask39 = new SuspendTask3((String) obj2, continuation, (byte) 14);
                suspendTask39.L$0 = obj;
                return suspendTask39;
            default:
                adQualityData = (AdQualityData) obj2;
                break;
        }
        SuspendTask3 suspendTask310 = new SuspendTask3(adQualityData, continuation, (byte) 15);
        suspendTask310.L$0 = obj;
        return suspendTask310;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope;
        switch (this.$state) {
            case 0:
                coroutineScope = (CoroutineScope) obj;
                return ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
            case 1:
                VersionInfo versionInfo = (VersionInfo) obj;
                return ((SuspendTask3) n((Continuation) obj2, versionInfo)).invokeSuspend(Unit.INSTANCE);
            case 2:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                coroutineScope = (CoroutineScope) obj;
                return ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
            case 4:
                KeyedStore keyedStore = (KeyedStore) obj;
                ((SuspendTask3) n((Continuation) obj2, keyedStore)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 8:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                coroutineScope = (CoroutineScope) obj;
                return ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
            case 11:
                KeyedStore keyedStore2 = (KeyedStore) obj;
                return ((SuspendTask3) n((Continuation) obj2, keyedStore2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                coroutineScope = (CoroutineScope) obj;
                ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                coroutineScope = (CoroutineScope) obj;
                return ((SuspendTask3) n((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
            case 14:
                ServerResponse serverResponse = (ServerResponse) obj;
                return ((SuspendTask3) n((Continuation) obj2, serverResponse)).invokeSuspend(Unit.INSTANCE);
            default:
                ServerResponse serverResponse2 = (ServerResponse) obj;
                return ((SuspendTask3) n((Continuation) obj2, serverResponse2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            byte b = this.$state;
            SwipeValue swipeValue = SwipeValue.Settled;
            boolean result = false;
            Unit unit = Unit.INSTANCE;
            Boolean isHdr = null;
            FirebaseAnalytics analytics = null;
            Object obj2 = this.captured;
            switch (b) {
                case 0: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    JobHolder jobHolder = (JobHolder) obj2;
                    // The slot is emptied before launching, so the previous job goes to JobHandoff
                    // instead of staying stored, and the null left behind is what the
                    // compareAndSet below expects.
                    Job previousJob = (Job) jobHolder.currentJob.getAndSet(null);
                    AtomicReference currentJob = jobHolder.currentJob;
                    Job launchedJob = CoroutineLaunchers.launch(coroutineScope, null,
                            new JobHandoff(previousJob, jobHolder, null, (byte) 4), 3);
                    // Store the new job only while no other job has been stored in the meantime
                    while (true) {
                        // Example: if nothing else touched the slot, the launched job is stored
                        // and true is returned. If another job got there first, the loop ends with
                        // false. If the slot was filled but emptied again before get, the loop
                        // retries.
                        if (currentJob.compareAndSet(null, launchedJob)) {
                            result = true;
                        } else if (currentJob.get() == null) {
                            continue;
                        }
                        return result;
                    }
                }
                case 1: {
                    ResultUtils.throwOnFailure(obj);
                    VersionInfo versionInfo = (VersionInfo) this.L$0;
                    // Example: a FinalVersion of 3 against a captured version of 5 gives true, a
                    // FinalVersion of 6 gives false, and any other VersionInfo type gives false
                    // whatever its number.
                    return versionInfo instanceof FinalVersion
                            && versionInfo.version <= ((VersionInfo) obj2).version ? true : result;
                }
                case 2: {
                    ResultUtils.throwOnFailure(obj);
                    MutableValue mutableValue = (MutableValue) obj2;
                    String currentText = ((TextValue) mutableValue.getValue()).annotated.text;
                    String str = (String) this.L$0;
                    // An equal text leaves the value untouched, so the existing value, range
                    // included, survives. Otherwise the new TextValue gets a collapsed range at
                    // the end of the string, for example (3, 3) for a three-character string.
                    if (!Checks.areEqual(currentText, str)) {
                        int length = str.length();
                        mutableValue.setValue(new TextValue(4, TextRanges.textRange(length, length), str));
                    }
                    return unit;
                }
                case 3: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    ResultUtils.throwOnFailure(obj);
                    CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                    ScopeProvider scopeProvider = (ScopeProvider) obj2;
                    // Runs the block so that cancellation of the job interrupts the current thread
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptState interruptState = new InterruptState();
                        // The handler is attached to this coroutine's job before provide runs, so
                        // completion of that job at any point during the call reaches
                        // interruptState; the returned handle is kept in cancelHandle.
                        interruptState.cancelHandle = Jobs.invokeOnCompletion(Jobs.jobOf(coroutineContext), true,
                                interruptState);
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = InterruptState.stateOffset;
                            // The state word is read with a volatile load at stateOffset. A 0 is
                            // confirmed by a compare-and-swap to the same value and retried if
                            // that swap loses a race; 2 and 3 go straight to the block; any other
                            // value goes to InterruptState.invalidState.
                            int state = unsafe.getIntVolatile(interruptState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptState.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(interruptState, offset, state, 0)) {
                                continue;
                            }
                            try {
                                return scopeProvider.provide();
                            } finally {
                                // clearInterrupt runs whether provide returns a value or throws.
                                interruptState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An InterruptedException from the setup or the block becomes a
                        // CancellationException that keeps the original as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 4: {
                    ResultUtils.throwOnFailure(obj);
                    // The receiver from invoke is handed unchanged to the captured callback, and
                    // the task answers Unit.
                    KeyedStore keyedStore = (KeyedStore) this.L$0;
                    ((Callback2) obj2).accept(keyedStore);
                    return unit;
                }
                case 5: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    ContextHolder contextHolder = (ContextHolder) obj2;
                    LifecycleHost lifecycle = contextHolder.lifecycle;
                    // The holder registers itself as an observer only when its lifecycle state
                    // ranks at or above INITIALIZED. A lower state cancels the surrounding
                    // coroutine's context instead, and no observer is added.
                    if (lifecycle.getCurrentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(contextHolder);
                    } else {
                        Jobs.cancel(coroutineScope.getCoroutineContext(), null);
                    }
                    return unit;
                }
                case 6:
                    ResultUtils.throwOnFailure(obj);
                    // The captured value is unboxed as a Boolean, so a null there throws
                    // NullPointerException; dismissal happens only when the value is false.
                    if (!(Boolean) ((MutableValue) obj2).getValue()) {
                        Dismisser.dismiss((Dismisser) this.L$0);
                    }
                    return unit;
                case 7: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    throw null;
                }
                case 8: {
                    ResultsActivityBase activity = (ResultsActivityBase) obj2;
                    ResultUtils.throwOnFailure(obj);
                    List results = (List) this.L$0;
                    // An empty result list returns Unit with no chooser shown and no event logged.
                    if (!results.isEmpty()) {
                        try {
                            // The list is presized from results, and each ResultItem contributes
                            // its uri in list order.
                            ArrayList uris = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(results, 10));
                            Iterator iterator = results.iterator();
                            while (iterator.hasNext()) {
                                uris.add(((ResultItem) iterator.next()).uri);
                            }
                            // The share intent carries the activity's shareSubject and shareText
                            // and is wrapped in a chooser titled by R.string.share before it goes
                            // to permissionLauncher.
                            Intent intent = Intent.createChooser(ShareIntents.buildShareIntent(activity, uris,
                                    ((ImageOperationResultsActivityImpl) activity).shareSubject,
                                    ((ImageOperationResultsActivityImpl) activity).shareText, null),
                                    activity.getString(R.string.share));
                            IntentLauncher shareLauncher = activity.permissionLauncher;
                            shareLauncher.launch(intent, null);
                        } catch (Throwable th) {
                            CrashReporter crashReporter =
                                    (CrashReporter) AppRegistry.getDefault().getComponent(CrashReporter.class);
                            // With the crash component present, the error is recorded, a
                            // can't-access message is shown on the UI thread, and an analytics
                            // event tagged with the media type name is logged. Without it,
                            // ExceptionHelpers.throwNullPointer is called with the
                            // missing-component message.
                            if (crashReporter != null) {
                                crashReporter.recordException(th);
                                String message = activity.getString(R.string.failed_to_share_cant_access_file);
                                ResultsActivityBase.showOnUiThread(activity, message);
                                Bundle bundle = Bundles.bundleOf("mimeType",
                                        ((ImageOperationResultsActivityImpl) activity).mediaType.name());
                                // An exception while getting the analytics instance is swallowed
                                // and leaves analytics null, so the event is skipped rather than
                                // failing the handler.
                                try {
                                    AppRegistry appRegistry = AppRegistry.getDefault();
                                    appRegistry.checkNotDeleted();
                                    analytics = FirebaseAnalytics.getInstance(appRegistry.context);
                                } catch (Exception ignored) {
                                }
                                if (analytics != null) {
                                    analytics.logEvent("operation_results_share_fail", bundle);
                                }
                            } else {
                                ExceptionHelpers.throwNullPointer("FirebaseCrashlytics component is not present.");
                                unit = null;
                            }
                        }
                    }
                    return unit;
                }
                case 9:
                    ResultUtils.throwOnFailure(obj);
                    // The trigger fires whenever the swipe's target value is anything other than
                    // Settled, such as StartToEnd or EndToStart.
                    if ((SwipeValue) ((StateValue) ((AnimHolder) this.L$0).swipeState.targetValue).getValue()
                            != swipeValue) {
                        ((Trigger) obj2).fire();
                    }
                    return unit;
                case 10: {
                    ResultUtils.throwOnFailure(obj);
                    BillingConnection billingClient = BillingManager.billingClient;
                    // A billingClient that has not been assigned ends the task through
                    // Checks.throwUninitializedProperty instead of calling into a null client.
                    if (billingClient == null) {
                        Checks.throwUninitializedProperty("billingClient");
                        throw null;
                    }
                    // The task's result is whatever launchBillingFlow returns for this activity
                    // and these options.
                    return billingClient.launchBillingFlow((Activity) this.L$0, (Options) obj2);
                }
                case 11: {
                    ResultUtils.throwOnFailure(obj);
                    // Stored keys are reduced to their name strings so they can be compared with
                    // the requested set, whose elements are cast to String below.
                    Iterable keys = (Iterable) ((KeyedStore) this.L$0).asMap().keySet();
                    ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(keys, 10));
                    for (PreferenceKey preferenceKey : (Iterable<PreferenceKey>) keys) {
                        names.add(preferenceKey.name);
                    }
                    Set set = (Set) obj2;
                    // True when any requested key is missing from the stored keys
                    if (set != AllKeysSet.INSTANCE) {
                        Iterable iterable = (Iterable) set;
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            Iterator iterator = iterable.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    return result;
                                }
                            } while (names.contains((String) iterator.next()));
                            result = true;
                        }
                    } else {
                        result = true;
                    }
                    return result;
                }
                case 12: {
                    ResultUtils.throwOnFailure(obj);
                    SwipeState swipeState = ((AnimHolder) this.L$0).swipeState;
                    // Nothing is reported while the current value is Settled.
                    if ((SwipeValue) ((StateValue) swipeState.currentValue).getValue() != swipeValue) {
                        Callback2 callback2 = (Callback2) obj2;
                        // The direction follows the sign of the current offset
                        if (((FloatState) swipeState.offset).getFloatValue() != 0.0F
                                && !Float.isNaN(((FloatState) swipeState.offset).getFloatValue())) {
                            if (((FloatState) swipeState.offset).getFloatValue() > 0.0F) {
                                swipeValue = SwipeValue.StartToEnd;
                            } else {
                                swipeValue = SwipeValue.EndToStart;
                            }
                        }
                        callback2.accept(swipeValue);
                    }
                    return unit;
                }
                case 13: {
                    MediaMetadataRetriever retriever = (MediaMetadataRetriever) obj2;
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    ResultUtils.throwOnFailure(obj);
                    try {
                        // Each numeric field is parsed only when present, and a missing one stays
                        // null. Non-numeric text makes parseInt or parseLong throw
                        // NumberFormatException, which ends the task after the finally block.
                        String widthText = retriever.extractMetadata(18);
                        Integer width;
                        if (widthText != null) {
                            width = Integer.valueOf(Integer.parseInt(widthText));
                        } else {
                            width = null;
                        }
                        String heightText = retriever.extractMetadata(19);
                        Integer height;
                        if (heightText != null) {
                            height = Integer.valueOf(Integer.parseInt(heightText));
                        } else {
                            height = null;
                        }
                        String rotationText = retriever.extractMetadata(24);
                        Integer rotation;
                        if (rotationText != null) {
                            rotation = Integer.valueOf(Integer.parseInt(rotationText));
                        } else {
                            rotation = null;
                        }
                        // Rotated videos report width and height swapped
                        if (rotation != null && rotation.intValue() == 90
                                || rotation != null && rotation.intValue() == 270) {
                            Integer swapped = height;
                            height = width;
                            width = swapped;
                        }
                        // A size is built only when both dimensions are known; if either one is
                        // missing, size is null.
                        VideoSize size = width != null && height != null
                                ? new VideoSize(width.intValue(), height.intValue()) : null;
                        String durationText = retriever.extractMetadata(9);
                        Long duration;
                        if (durationText != null) {
                            duration = Long.valueOf(Long.parseLong(durationText));
                        } else {
                            duration = null;
                        }
                        String bitrateText = retriever.extractMetadata(20);
                        Long bitrate;
                        if (bitrateText != null) {
                            bitrate = Long.valueOf(Long.parseLong(bitrateText));
                        } else {
                            bitrate = null;
                        }
                        String mimeType = retriever.extractMetadata(12);
                        String hasAudioText = retriever.extractMetadata(16);
                        // Only the exact text yes counts as having audio; null or any other text
                        // gives false.
                        boolean hasAudio = hasAudioText != null ? hasAudioText.equals("yes") : false;
                        VideoTags tags = new VideoTags(retriever.extractMetadata(7), retriever.extractMetadata(2),
                                retriever.extractMetadata(1), retriever.extractMetadata(0),
                                retriever.extractMetadata(8), retriever.extractMetadata(6));
                        // Tags equal to a default VideoTags are replaced by null.
                        if (tags.equals(new VideoTags())) {
                            tags = null;
                        }
                        // isHdr stays null below SDK 30, when the value is absent or when it does
                        // not parse as an integer; any parsed value other than 6 or 7 gives false.
                        if (Build.VERSION.SDK_INT >= 30) {
                            // Color transfer 6 or 7 marks HDR content
                            String colorTransferText = retriever.extractMetadata(36);
                            if (colorTransferText != null) {
                                Number colorTransfer = StringParsing.toIntOrNull(colorTransferText);
                                if (colorTransfer != null) {
                                    int value = colorTransfer.intValue();
                                    isHdr = value == 6 || value == 7 ? true : result;
                                }
                            }
                        }
                        return new VideoMetadata(mimeType, size, duration, bitrate, hasAudio, tags, isHdr, null, 128);
                    } finally {
                        // close and release each have their own catch, so release still runs when
                        // close throws, and neither call can replace the task's result or
                        // exception.
                        try {
                            ResourceUtils.close(retriever);
                        } catch (Throwable ignored) {
                        }
                        try {
                            retriever.release();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                case 14: {
                    ResultUtils.throwOnFailure(obj);
                    // The response is rebuilt through its builder: copyOnWrite is called before
                    // the map is changed, and the task returns the newly built ServerResponse.
                    MessageBuilder builder = (ServerResponseBuilder) ((ServerResponse) this.L$0).toBuilder();
                    Collections.unmodifiableMap(((ServerResponse) builder.instance).getItemsMap());
                    String key = (String) obj2;
                    builder.copyOnWrite();
                    ((ServerResponse) builder.instance).getMutableItemsMap().remove(key);
                    return (ServerResponse) builder.build();
                }
                default: {
                    ResultUtils.throwOnFailure(obj);
                    MessageBuilder builder = (ServerResponseBuilder) ((ServerResponse) this.L$0).toBuilder();
                    Collections.unmodifiableMap(((ServerResponse) builder.instance).getItemsMap());
                    AdQualityData adQualityData = (AdQualityData) obj2;
                    // The key comes from the data itself through getKey, unlike state 14, which
                    // removes by a captured string.
                    String key = adQualityData.getKey();
                    builder.copyOnWrite();
                    ((ServerResponse) builder.instance).getMutableItemsMap().put(key, adQualityData);
                    return (ServerResponse) builder.build();
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from the bodies, checked ones included, is rethrown as is through
            // sneakyThrow, so callers see the original type with no wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked throwable here; the declared
        // RuntimeException is never actually returned, because this line always throws.
        throw (T) thrown;
    }
}
