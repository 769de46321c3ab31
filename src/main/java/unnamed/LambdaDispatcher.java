/*
 * Packs several unrelated one-argument callbacks into one class: a byte kind picks the branch of
 * invoke that runs, and four Object slots hold the values that branch captured, cast back to their
 * real types on each call. Two constructors fix the kind and the general one takes it from the
 * caller. Branches update animation state, send compression settings, bind a subscription, sync a
 * duration entry, advance an animation clock, sum measured sizes, install codec options, and host
 * Compose content inside a view.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.meldenex.compress.image.ui.CompressImageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LambdaDispatcher implements Callback2 {
    /**
     * Values 0 to 7 select the matching case; any other value falls to the default branch, which
     * adds a ComposeView.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 3; the callback goes to the third slot and the three states go to the first,
     * second and fourth slots, matching the reads in case 3.
     */
    public LambdaDispatcher(Callback2 callback2, MutableValue mutableState, MutableValue mutableState1, MutableValue mutableState2) {
        this.kind = 3;
        this.third = callback2;
        this.first = mutableState;
        this.second = mutableState1;
        this.fourth = mutableState2;
    }

    /**
     * The caller must pass slot values whose types match the casts of the branch chosen by tag, or
     * invoke throws ClassCastException.
     */
    public LambdaDispatcher(Object first, Object second, Object third, Object fourth, byte tag) {
        this.kind = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 5; the int argument is not stored, and arrayList may be null because case 5
     * checks it before adding.
     */
    public LambdaDispatcher(ArrayList arrayList, IndexHolder intRef, List list, int i, Layout2 measureScope) {
        this.kind = (byte) 5;
        this.fourth = measureScope;
        this.third = list;
        this.first = arrayList;
        this.second = intRef;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Callback2 callback2;
                AnimationController animatable = (AnimationController) this.first;
                FormField collision = (FormField) this.second;
                callback2 = (Callback2) this.third;
                ChangeFlag intRef = (ChangeFlag) this.fourth;
                ValueScope scope = (ValueScope) obj;
                StateUtils.updateState(scope, animatable.animation);
                ObservableState mutableState = scope.currentValue;
                Object coerceToBounds = animatable.coerceToBounds(mutableState.getValue());
                // When coerceToBounds returns something different from the current value, both
                // states take the coerced value, the callback runs, the scope is cancelled and the
                // flag is set; otherwise only the callback runs and the scope continues.
                if (!ComposeSupport.objectsEqual(coerceToBounds, mutableState.getValue())) {
                    animatable.animation.valueState.setValue(coerceToBounds);
                    collision.valueState.setValue(coerceToBounds);
                    if (callback2 != null) {
                        callback2.invoke(animatable);
                    }
                    scope.cancel();
                    intRef.value = true;
                } else if (callback2 != null) {
                    callback2.invoke(animatable);
                }
                return UnitValue.INSTANCE;
            case 1:
                CompressImageActivity this_ = (CompressImageActivity) this.first;
                StateValue remember = (StateValue) this.second;
                StateValue stateValue2 = (StateValue) this.third;
                StateValue stateValue3 = (StateValue) this.fourth;
                CompressionMode it = (CompressionMode) obj;
                ValueSink actions = this_.getImageViewModel().actions;
                // Maps the mode's ordinal to a captured state: 0 reads the second slot, 1 the
                // third and 2 the fourth; any other ordinal reaches Errors.noMatch, and if that
                // returns, the branch returns null instead of Unit.
                int ordinal = it.ordinal();
                CompressionSettings uiState;
                if (ordinal == 0) {
                    uiState = (CompressionSettings) remember.getValue();
                } else if (ordinal == 1) {
                    uiState = (CompressionSettings) stateValue2.getValue();
                } else if (ordinal == 2) {
                    uiState = (CompressionSettings) stateValue3.getValue();
                } else {
                    Errors.noMatch();
                    return null;
                }
                actions.send(uiState);
                return UnitValue.INSTANCE;
            case 2:
                Transformer this_2 = (Transformer) this.first;
                Registry predictor = (Registry) this.second;
                Scheduler2 convParams = (Scheduler2) this.third;
                Executor2 convDecoder = (Executor2) this.fourth;
                Scope it2 = (Scope) obj;
                // Binding happens only when the transformer is enabled; the holder is handed to
                // the CaseDispatcher while still empty and is filled with the subscription once it
                // exists.
                if (this_2.isEnabled()) {
                    TaggedHolder onNext = this_2.handler;
                    Source obs2 = this_2.primarySource;
                    Source obs1 = this_2.secondarySource;
                    Holder cancel = new Holder();
                    CaseDispatcher executable = new CaseDispatcher(onNext, obs2, cancel, (byte) 28);
                    Binder rawObserver = predictor.binder;
                    rawObserver.bind(convParams, convDecoder, executable, obs1);
                    Subscription subscriber = new Subscription(predictor, rawObserver);
                    // The same subscription is stored on the registry, in the holder and on the
                    // transformer.
                    predictor.activeSubscription.set(subscriber);
                    cancel.value = subscriber;
                    this_2.subscription = subscriber;
                }
                // An EffectResult is returned whether or not binding happened.
                return new EffectResult((byte) 1);
            case 3:
                Callback2 onValueChange = (Callback2) this.third;
                MutableValue isAltTime = (MutableValue) this.first;
                MutableValue temp = (MutableValue) this.second;
                MutableValue dialText = (MutableValue) this.fourth;
                TimeSpan it3 = (TimeSpan) obj;
                // Replaces the entry with one that keeps the old text but carries the new
                // duration, then reads it back; requireNonNull throws NullPointerException if that
                // duration is null.
                isAltTime.setValue(new DurationEntry(((DurationEntry) isAltTime.getValue()).text, it3));
                TimeSpan duration = ((DurationEntry) isAltTime.getValue()).duration;
                Objects.requireNonNull(duration);
                onValueChange.invoke(duration);
                // The raw amount and the cleared boolean are set only after onValueChange has run.
                temp.setValue(it3.amount);
                dialText.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 4:
                StateValue batteryOptLabel = (MutableValue) this.first;
                Timer batteryMonitor = (Timer) this.second;
                Counter network = (Counter) this.third;
                CoroutineScope historyRepository = (CoroutineScope) this.fourth;
                long f = ((Long) obj).longValue();
                StateValue historyRepository3 = (StateValue) batteryOptLabel.getValue();
                // Uses the time held in the captured state when one is present, otherwise the
                // frame time passed in.
                long value2 = historyRepository3 != null ? ((Number) historyRepository3.getValue()).longValue() : f;
                long startTimeNanos = batteryMonitor.startTimeNanos;
                ItemList snapshotObserver2 = batteryMonitor.animations;
                // The clock restarts when no start time is recorded yet (Long.MIN_VALUE) or when
                // the coroutine context's duration scale differs from the cached one: the frame
                // time becomes the start, every item is flagged to restart, and the new scale is
                // cached.
                if (startTimeNanos == Long.MIN_VALUE || network.value != StateUtils.durationScale(historyRepository.getCoroutineContext())) {
                    batteryMonitor.startTimeNanos = f;
                    Object[] elementData = snapshotObserver2.items;
                    int size = snapshotObserver2.size;
                    for (int i = 0; i < size; ++i) {
                        ((Item) elementData[i]).restart = true;
                    }
                    network.value = StateUtils.durationScale(historyRepository.getCoroutineContext());
                }
                float playTime2 = network.value;
                // A zero scale snaps every item to its target value instead of sampling it, which
                // also avoids dividing by zero below.
                if (playTime2 == 0.0f) {
                    Object[] objArr = snapshotObserver2.items;
                    int i2 = snapshotObserver2.size;
                    for (int i3 = 0; i3 < i2; i3++) {
                        Item item2 = (Item) objArr[i3];
                        Object targetValue = item2.animation.targetValue;
                        item2.valueState.setValue(targetValue);
                        item2.restart = true;
                    }
                } else {
                    // Play time is elapsed time divided by the scale; for example, 2,000,000 since
                    // the start at scale 2.0 gives 1,000,000, so a larger scale slows playback.
                    long value = (long) ((value2 - batteryMonitor.startTimeNanos) / playTime2);
                    Object[] objArr2 = snapshotObserver2.items;
                    int i4 = snapshotObserver2.size;
                    boolean allFinished = true;
                    for (int i5 = 0; i5 < i4; i5++) {
                        Item item3 = (Item) objArr2[i5];
                        boolean z = item3.finished;
                        if (!z) {
                            item3.owner.stateFlag.setValue(Boolean.FALSE);
                            // A restarting item records the current play time as its offset, so
                            // its own animation is sampled from zero.
                            if (item3.restart) {
                                item3.restart = false;
                                item3.startOffset = value;
                            }
                            // Each unfinished item is sampled at play time minus its offset; items
                            // already finished keep their last value and do not clear allFinished.
                            long j = value - item3.startOffset;
                            Object h = item3.animation.valueAt(j);
                            item3.valueState.setValue(h);
                            z = item3.animation.isFinishedAt(j);
                            item3.finished = z;
                        }
                        if (!z) {
                            allFinished = false;
                        }
                    }
                    // The running flag stays true while any item is unfinished.
                    batteryMonitor.runningState.setValue(Boolean.valueOf(!allFinished));
                }
                return UnitValue.INSTANCE;
            case 5:
                List arrayList = (List) this.first;
                IndexHolder intRef2 = (IndexHolder) this.second;
                List list = (List) this.third;
                Layout2 measureScope = (Layout2) this.fourth;
                MeasureItem it4 = (MeasureItem) obj;
                int x = 0;
                // Sums one dimension over the item's measures; with no measures the sum is zero.
                int n = it4.measures != null ? it4.measures.count() : 0;
                for (int i6 = 0; i6 < n; i6++) {
                    Measures measures = it4.measures;
                    // For example, packed 0x0000000A00000014 adds 20 when vertical and 10
                    // otherwise.
                    long packed = measures != null ? measures.sizeAt(i6) : 0L;
                    // packed size: low 32 bits for vertical, high 32 bits otherwise
                    if (measureScope.orientation == LayoutOrientation.Vertical) {
                        x += (int) (packed & 0xffffffffL);
                    } else {
                        x += (int) (packed >> 32);
                    }
                }
                if (arrayList != null) {
                    arrayList.add(Integer.valueOf(x));
                }
                // The index advances once per call but stops at list.size(), so it never passes
                // the end of the list.
                if (intRef2.value != list.size()) {
                    intRef2.value++;
                }
                return UnitValue.INSTANCE;
            case 6:
                Target this_3 = (Target)
                this.first;
                Encoder encoder = (Encoder) this.second;
                Decoder decoder = (Decoder) this.third;
                Config config = (Config) this.fourth;
                Scope it6 = (Scope) obj;
                // Builds options from the three captured codec parts, marks them enabled and
                // installs them on the target before returning a Handle that wraps the target.
                CodecOptions encoder2 = new CodecOptions();
                encoder2.encoder = encoder;
                encoder2.decoder = decoder;
                encoder2.config = config;
                encoder2.enabled = true;
                this_3.options = encoder2;
                return new Handle(this_3, (byte) 9);
            case 7:
                Counter isPlaying = (Counter) this.first;
                Easing playAudio = (Easing) this.second;
                Spring videoPlayer = (Spring) this.third;
                StopCondition cachedImageFile = (StopCondition) this.fourth;

                ValueScope scope2 = (ValueScope) obj;

                // The delta is how far the scope's value has moved past the accumulated total.
                float value3 = ((Number) scope2.currentValue.getValue()).floatValue() - isPlaying.value;

                if (!MathUtils.isNearZero(value3)) {
                    // If the consumer uses nearly the whole delta, the total advances by the full
                    // delta; if part is left over, the scope is cancelled and the branch returns
                    // without checking the stop condition.
                    if (MathUtils.isNearZero(value3 - playAudio.consume(videoPlayer, value3))) {
                        isPlaying.value += value3;
                    } else {
                        scope2.cancel();
                        return UnitValue.INSTANCE;
                    }
                }

                // Cancels once the stop condition holds for the accumulated total.
                if (((Boolean) cachedImageFile.invoke(isPlaying.value)).booleanValue()) {
                    scope2.cancel();
                }

                return UnitValue.INSTANCE;
            default:
                Context context = (Context) this.first;
                ViewGroup container = (ViewGroup) this.second;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.third;
                Content content = (Content) this.fourth;
                Scope it5 = (Scope) obj;
                // Wraps the captured content in a new ComposeView, adds it to the container with
                // the given layout params, and returns a holder of both.
                ComposeView composeView = new ComposeView(context, null, 6);
                Wrapper wrapper = new Wrapper(content, (byte) 4);
                composeView.setContent(new Content(-988726034, true, wrapper));
                container.addView(composeView, layoutParams);
                return new ViewHolder(container, composeView, (byte) 5);
        }
    }
}
