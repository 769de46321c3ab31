/*
 * Holds two captured objects and a kind byte, and on each invoke casts those objects and the
 * argument to whatever the chosen branch expects, then runs that one small action: analytics
 * logging, semantics setup, child placement, drawing, state updates, coroutine launches or
 * cleanup. The constructors only store fields and nothing reassigns them, so an instance runs the
 * same branch on every call. Most branches return Unit.INSTANCE, while 22, 24 and default hand
 * back a new callback for the caller to keep. A kind that does not match the captured types fails
 * with ClassCastException only when invoke runs.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

/** Shared lambda body; {@code kind} selects which branch {@link #invoke} runs. */
public final class DispatchLambda implements Callback2 {
    /**
     * Values 0 to 27 have their own case; any other value falls through to the default branch.
     */
    public final byte kind;
    /**
     * The runtime type of first and of second depends on kind and is only checked by the casts
     * inside invoke.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixes kind at 25 and stores the arguments crossed over, onDispose in second and snapEffect
     * in first, which is the order case 25 reads them back; snapEffect may be null.
     */
    public DispatchLambda(ScopeProvider onDispose, ScopeProvider snapEffect) {
        this.kind = 25;
        this.second = onDispose;
        this.first = snapEffect;
    }

    /**
     * The first parameter is ignored; otherwise this matches the three-argument constructor.
     */
    public DispatchLambda(Object unused, Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Nothing checks here that kind fits the objects' types.
     */
    public DispatchLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // Declared once so that all three logging paths in case 5 can share one variable.
        FirebaseAnalytics analytics;
        switch (this.kind) {
            case 0: {
                CompressImageBaseActivity compressImageBaseActivity = (CompressImageBaseActivity) this.first;
                ScopeProvider scopeProvider = (ScopeProvider) this.second;
                // Unboxing means a null argument throws NullPointerException before anything else
                // happens.
                boolean shouldShowOldInterstitial = (Boolean) value;
                if (shouldShowOldInterstitial) {
                    // The timestamp is stored only when the flag is true, and scopeProvider runs
                    // afterwards in both cases.
                    compressImageBaseActivity.lastInterstitialMillis = System.currentTimeMillis();
                }
                scopeProvider.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                OffsetOwner owner = (OffsetOwner) this.first;
                AnimationController animationController = (AnimationController) this.second;
                LayerScope layer = (LayerScope) value;
                float width = owner.state.offset.getFloatValue();
                // The low 32 bits of the packed size hold its second float component; NaN or zero
                // skips the transform so the division below never runs on zero.
                float floatBitsToFloat = Float.intBitsToFloat((int) (layer.size & 0xFFFFFFFFL));
                if (!Float.isNaN(width) && !Float.isNaN(floatBitsToFloat) && floatBitsToFloat != 0.0f) {
                    float animation = ((Number) animationController.getValue()).floatValue();
                    layer.setScaleX(ScaleMath.scaleX(layer, animation));
                    layer.setScaleY(ScaleMath.scaleY(layer, animation));
                    // The origin is centred on x, and y is (offset + size) / size; an offset of 20
                    // and a size of 100 give 1.2.
                    layer.setTransformOrigin(CommonUtils.transformOrigin(0.5f, (width + floatBitsToFloat) / floatBitsToFloat));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) this.first;
                ScopeProvider scopeProvider2 = (ScopeProvider) this.second;
                SemanticsReceiver semantics = (SemanticsReceiver) value;
                PropertyRef property = SemanticsProperties.properties[11];
                // getClass acts as a null check, so a null key throws before the value is set.
                SemanticsKeys.ratioKey.getClass();
                semantics.set(SemanticsKeys.ratioKey, 1.0f);
                SemanticsProperties.setLabel(semantics, str);
                // The click action wraps scopeProvider2, so activating the node runs that provider
                // through a kind-11 ClickLambda.
                ClickLambda clickLambda = new ClickLambda(scopeProvider2, (byte) 11);
                semantics.set(SemanticsActions.clickAction, new ActionEntry(null, clickLambda));
                return Unit.INSTANCE;
            }
            case 3: {
                Activity activity = (Activity) this.first;
                Callback2 callback2 = (Callback2) this.second;
                boolean success = (Boolean) value;
                // On failure an ad is shown and the callback travels inside PendingCallback
                // together with the false flag; on success the callback gets TRUE right away with
                // no ad.
                if (!success) {
                    AdController.show(activity, new PendingCallback((byte) 1, callback2, success));
                } else {
                    callback2.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ObserverRegistry handle = (ObserverRegistry) this.first;
                ObserverBlock block = (ObserverBlock) this.second;
                // Each invoke appends one entry that pairs the incoming value with the captured
                // block.
                handle.entries.add(new ObserverEntry(value, block));
                return Unit.INSTANCE;
            }
            case 5: {
                ConsentStep consentStep = (ConsentStep) this.first;
                OnboardingFinisher finisher = (OnboardingFinisher) this.second;
                OnboardingStep it = (OnboardingStep) value;
                // A null step maps to -1. Mapped value 1 does nothing, 2 only logs, 3 logs and
                // shows the consent step, and 4 logs and finishes.
                int i = it == null ? -1 : OnboardingEventMapping.$SwitchMap$unnamed$OnboardingEvent[it.ordinal()];
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                // Any other mapped value reaches this call, including -1 from a
                                // null step, and the null return comes after it.
                                Exceptions.noWhenBranchMatched();
                                return null;
                            }
                            // Any exception while getting the app instance or analytics leaves
                            // analytics null, so logging is skipped but finish still runs.
                            try {
                                AppInstance app = AppInstance.getInstance();
                                app.checkNotDeleted();
                                analytics = FirebaseAnalytics.getInstance(app.context);
                            } catch (Exception unused) {
                                analytics = null;
                            }
                            if (analytics != null) {
                                FirebaseAnalytics analytics2 = analytics;
                                AnalyticsUtils.logEvent(analytics2, "onboarding_finished");
                            }
                            finisher.finish();
                        } else {
                            // Same lookup as above, and a failure here still lets the consent step
                            // show.
                            try {
                                AppInstance app2 = AppInstance.getInstance();
                                app2.checkNotDeleted();
                                analytics = FirebaseAnalytics.getInstance(app2.context);
                            } catch (Exception unused2) {
                                analytics = null;
                            }
                            if (analytics != null) {
                                FirebaseAnalytics analytics3 = analytics;
                                AnalyticsUtils.logEvent(analytics3, "consent_form_shown");
                            }
                            consentStep.show();
                        }
                    } else {
                        // Mapped value 2 only logs this event and calls neither the consent step
                        // nor the finisher.
                        try {
                            AppInstance app3 = AppInstance.getInstance();
                            app3.checkNotDeleted();
                            analytics = FirebaseAnalytics.getInstance(app3.context);
                        } catch (Exception unused3) {
                            analytics = null;
                        }
                        if (analytics != null) {
                            FirebaseAnalytics analytics4 = analytics;
                            AnalyticsUtils.logEvent(analytics4, "paywall_shown");
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ResultsActivityBase resultsActivity = (ResultsActivityBase) this.first;
                StateValue state = (MutableValue) this.second;
                boolean isGranted = (Boolean) value;
                // Granted merges the state's list into the current selection; for example, {a, b}
                // plus [b, c] gives {a, b, c}. Denied replaces the selection with the empty set.
                if (isGranted) {
                    ResultsViewModel mainViewModel = resultsActivity.getMainViewModel();
                    List list = (List) state.getValue();
                    // Null check on the list before it is merged.
                    list.getClass();
                    ResultSelection selection = mainViewModel.selection;
                    Set merged = CollectionUtils.toMutableSet((Iterable) selection.items);
                    merged.addAll(list);
                    selection.update(merged);
                } else {
                    resultsActivity.getMainViewModel().selection.update(EmptyCollections.EMPTY_SET);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                String str2 = (String) this.first;
                List list2 = (List) this.second;
                ListScope switchBar = (ListScope) value;
                switchBar.getClass();
                // The header item is always added first, even when str2 is null; only the divider
                // depends on str2.
                ListScope.item(switchBar, new Content(-2105471934, true, new HeaderLambda(str2, (byte) 1)));
                if (str2 != null) {
                    ListScope.item(switchBar, ListItems.divider);
                }
                // One item per element of list2, with keys from KeyLambda and content from
                // ItemLambda, both reading the same list.
                switchBar.items(list2.size(), null, new KeyLambda(list2, (byte) 5), new Content(802480018, true, new ItemLambda(list2, (byte) 2)));
                return Unit.INSTANCE;
            }
            case 8: {
                ResultsViewModel deleter = (ResultsViewModel) this.first;
                ArrayList urisToDelete = (ArrayList) this.second;
                ((DialogInterface) value).getClass();
                // The delete task is launched in the view model's scope and not awaited, so invoke
                // returns before the URIs are deleted.
                CommonUtils.launch(AppUtils.viewModelScopeOf(deleter), null, new DeleteTask(deleter, urisToDelete, null, (byte) 11), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                OffsetNode offsetNode = (OffsetNode) this.first;
                Placeable layoutNode = (Placeable) this.second;
                PlacementScope placementScope = (PlacementScope) value;
                // rtlAware picks placeRelative; otherwise place is used with an explicit 0.0f.
                // Both paths round x and y to whole pixels first.
                if (offsetNode.rtlAware) {
                    PlacementScope.placeRelative(placementScope, layoutNode, placementScope.roundToPx(offsetNode.x), placementScope.roundToPx(offsetNode.y));
                } else {
                    placementScope.place(layoutNode, placementScope.roundToPx(offsetNode.x), placementScope.roundToPx(offsetNode.y), 0.0f);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                PositionListener lambda = (PositionListener) this.first;
                FocusTarget focusRequester = (FocusTarget) this.second;
                // Reports the event position together with the offset of the focus target's
                // current bounds.
                lambda.onPosition(((PositionEvent) value).position, focusRequester.getBounds().offset);
                return Unit.INSTANCE;
            }
            case 11: {
                StateValue utilState = (MutableValue) this.first;
                ArrayList scaledSizes = (ArrayList) this.second;
                PlacementScope placementScope2 = (PlacementScope) value;
                Callback2 placeAction = new PlaceChildrenLambda(scaledSizes, (byte) 3);
                // placingChildren is true only while placeAction runs and is reset right after it.
                placementScope2.placingChildren = true;
                placeAction.invoke(placementScope2);
                placementScope2.placingChildren = false;
                utilState.getValue();
                return Unit.INSTANCE;
            }
            case 12: {
                DispatchFilter requester = (DispatchFilter) this.first;
                HandlerRef masterParent = (HandlerRef) this.second;
                MotionEvent event = (MotionEvent) value;
                // Masked action 0 is ACTION_DOWN. Only the down event's callback result sets the
                // dispatch state for the gesture, and later events are forwarded while the state
                // stays as it is.
                if (event.getActionMasked() == 0) {
                    DispatchToViewState dispatchState = ((Boolean) ((EventCallback) masterParent.get()).invoke(event)).booleanValue() ? DispatchToViewState.Dispatching : DispatchToViewState.NotDispatching;
                    requester.state = dispatchState;
                } else {
                    ((EventCallback) masterParent.get()).invoke(event);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                RequestRegistry registry = (RequestRegistry) this.first;
                RequestEntry request = (RequestEntry) this.second;
                Throwable cause = (Throwable) value;
                LinkedHashMap linkedHashMap = (LinkedHashMap) registry.pending;
                // Removal happens under the map's own monitor, so it does not race with other code
                // that locks the same map; cause is not used.
                synchronized (linkedHashMap) {
                    ((LinkedHashMap) registry.pending).remove(request.key);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                StateValue topState = (StateValue) this.first;
                StateValue dimenState = (StateValue) this.second;
                CanvasScope onDrawBehind = (CanvasScope) value;
                // The stroke is 2 units in pixels. The ring radius is half the indicator size
                // minus half the stroke, so the stroke stays inside: an indicator of 20 px and a
                // stroke of 4 px give a radius of 8 px.
                float strokePx = onDrawBehind.toPx(2.0f);
                long j = ((ColorValue) topState.getValue()).value;
                float a = onDrawBehind.toPx(Dimens.indicatorSize / 2.0f);
                float f = strokePx / 2.0f;
                CanvasScope.drawCircle(onDrawBehind, j, a - f, 0L, 0.0f, new StrokeStyle(strokePx, 0.0f, 0, 0, 30), 108);
                // The filled inner circle is drawn only when the dimension is above zero, with the
                // same half-stroke taken off its radius.
                if (DpValue.compare(((DpValue) dimenState.getValue()).value, 0.0f) > 0) {
                    CanvasScope.drawCircle(onDrawBehind, ((ColorValue) topState.getValue()).value, onDrawBehind.toPx(((DpValue) dimenState.getValue()).value) - f, 0L, 0.0f, FillStyle.INSTANCE, 108);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                ResultSink shareLinkSensitive = (ResultSink) this.first;
                ResultListener listener = (ResultListener) this.second;
                // The sink is completed before the optional listener hears the same value.
                shareLinkSensitive.complete(value);
                if (listener != null) {
                    listener.onResult(value);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                ShutdownController controller = (ShutdownController) this.first;
                Throwable light = (Throwable) this.second;
                Throwable other = (Throwable) value;
                // Under the lock: if light is null the close cause becomes null and other is
                // dropped. Otherwise light is the cause, and a non-cancellation other is added to
                // it as suppressed. For example, light as an IOException and other as a
                // CancellationException give the IOException with nothing suppressed.
                synchronized (controller.lock) {
                    Throwable m = null;
                    if (light != null) {
                        if (other != null) {
                            if (!(other instanceof CancellationException)) {
                                m = other;
                            }
                            if (m != null) {
                                Errors.addSuppressed(light, m);
                            }
                        }
                        m = light;
                    }
                    controller.closeCause = m;
                    StateCell stateCell = controller.state;
                    stateCell.getClass();
                    // compareAndSet from null means the ShutDown state is set only if no state was
                    // set before; closeCause is overwritten either way.
                    stateCell.compareAndSet(null, ControllerState.ShutDown);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                TransitionHolder holder = (TransitionHolder) this.first;
                ScreenState previous = (ScreenState) this.second;
                ScreenState current = (ScreenState) value;
                // Publishes a transition that pairs the captured previous screen with the incoming
                // one.
                ScreenTransition context = new ScreenTransition(previous, current);
                holder.state.setValue(context);
                return Unit.INSTANCE;
            }
            case 18: {
                ScrollDispatcher dispatcher = (ScrollDispatcher) this.first;
                ScrollNode scrollNode = (ScrollNode) this.second;
                ScrollDelta reverseDirection = (ScrollDelta) value;
                // Reversed deltas are negated; for example, an offset multiplied by -1 flips both
                // components before dispatch.
                float f2 = reverseDirection.reversed ? -1.0f : 1.0f;
                long j2 = reverseDirection.offset;
                // Horizontal and non-horizontal orientations build the offset with different copy
                // modes, each passing 0.0f as the replacement value.
                long j3 = scrollNode.orientation == ScrollAxis.Horizontal ? OffsetMath.copy(j2, 0.0f, 1) : OffsetMath.copy(j2, 0.0f, 2);
                dispatcher.dispatch(1, OffsetMath.times(f2, j3));
                return Unit.INSTANCE;
            }
            case 19: {
                String str3 = (String) this.first;
                MutableValue showOnboarding = (MutableValue) this.second;
                SemanticsReceiver semantics = (SemanticsReceiver) value;
                semantics.getClass();
                PropertyRef property = SemanticsProperties.properties[0];
                SemanticsKeys.textKey.getClass();
                semantics.set(SemanticsKeys.textKey, str3);
                // An expanded state offers a collapse action and a collapsed one offers expand;
                // each toggle lambda flips showOnboarding, so the action on offer switches after
                // each use.
                if (((Boolean) showOnboarding.getValue()).booleanValue()) {
                    ToggleLambda toggle = new ToggleLambda(showOnboarding, (byte) 16);
                    semantics.set(SemanticsActions.collapseAction, new ActionEntry(null, toggle));
                } else {
                    ToggleLambda toggle2 = new ToggleLambda(showOnboarding, (byte) 17);
                    semantics.set(SemanticsActions.expandAction, new ActionEntry(null, toggle2));
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Placeable layoutNode2 = (Placeable) this.first;
                LayerNode modifier = (LayerNode) this.second;
                // Places the child with the modifier's layer block, so layer properties apply at
                // placement time.
                PlacementScope.placeWithLayer((PlacementScope) value, layoutNode2, modifier.layerBlock, 4);
                return Unit.INSTANCE;
            }
            case 21: {
                DrawTransform painter = (DrawTransform) this.first;
                BackgroundNode node = (BackgroundNode) this.second;
                CanvasScope drawScope = (CanvasScope) value;
                // The colour is read from the node each time this draws, so colour changes show up
                // without rebuilding the outline.
                ImageCompressUtils.drawPainter(drawScope, painter, ((ColorValue) node.color.get()).value);
                return Unit.INSTANCE;
            }
            case 22: {
                ShapeSpec shape = (ShapeSpec) this.first;
                BackgroundNode node2 = (BackgroundNode) this.second;
                CacheScope cacheScope = (CacheScope) value;
                // The outline is built from the cache's size and layout direction, so it is
                // rebuilt whenever the cache is rebuilt rather than on every draw.
                DrawTransform painter2 = shape.createOutline(cacheScope.drawContext.getSize(), cacheScope.drawContext.getLayoutDirection(), cacheScope);
                DispatchLambda draw = new DispatchLambda(painter2, node2, (byte) 21);
                // Returns the drawBehind result instead of Unit, and drawing is delegated to a
                // kind-21 instance holding the outline and node.
                return cacheScope.drawBehind(new DrawLambda(draw, (byte) 16));
            }
            case 23: {
                StateValue widthState = (StateValue) this.first;
                MutableValue currentSize = (MutableValue) this.second;
                SizeValue baseSize = (SizeValue) value;
                float scaling = ((Number) widthState.getValue()).floatValue();
                // The high 32 bits hold the first float and the low bits the second; each is
                // multiplied by the scale.
                float f3 = Float.intBitsToFloat((int) (baseSize.packed >> 32)) * scaling;
                float f4 = Float.intBitsToFloat((int) (baseSize.packed & 0xFFFFFFFFL)) * scaling;
                // The state is written only when a component changed; for example, a base of (100,
                // 50) at scale 1.5 gives (150, 75) and writes nothing if the state already holds
                // that.
                if (Float.intBitsToFloat((int) (((SizeValue) currentSize.getValue()).packed >> 32)) != f3
                        || Float.intBitsToFloat((int) (((SizeValue) currentSize.getValue()).packed & 0xFFFFFFFFL)) != f4) {
                    float f7 = f3;
                    float f8 = f4;
                    // Repacks the two floats into one long using the same high and low layout.
                    long j4 = (((long) Float.floatToRawIntBits(f7)) << 32) | (Float.floatToRawIntBits(f8) & 0xFFFFFFFFL);
                    currentSize.setValue(new SizeValue(j4));
                }
                return Unit.INSTANCE;
            }
            case 24: {
                MutableValue snackState = (MutableValue) this.first;
                SnackbarHost host = (SnackbarHost) this.second;
                EffectScope threadSafeCollector = (EffectScope) value;
                // The effect scope is not used; the returned lambda captures the snackbar state
                // and host for disposal.
                return new DisposeLambda(snackState, host, (byte) 6);
            }
            case 25: {
                ScopeProvider onDispose = (ScopeProvider) this.second;
                ScopeProvider snapEffect = (ScopeProvider) this.first;
                EventTracker eventTracking = (EventTracker) value;
                // onDispose always runs first, and the tracker is closed when snapEffect is null
                // or returns true.
                onDispose.invoke();
                if (snapEffect != null ? ((Boolean) snapEffect.invoke()).booleanValue() : true) {
                    eventTracking.close();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                RangeHolder textToClipList = (RangeHolder) this.first;
                SideFlags insertFormat = ((InsetsConfig) this.second).sides;
                LayerBuilder inputAnchors = (LayerBuilder) value;
                InsetsSource safeOverride = (InsetsSource) textToClipList.source;
                InsetsSet insets = safeOverride.current();
                // The common insets are always included when present, and the mask bits 1, 2 and 4
                // add primary, secondary and tertiary. For example, mask 5 unions common, primary
                // and tertiary.
                InsetsValue tempInt = insets != null ? insets.common : null;
                InsetsValue tempString;
                InsetsSet insets1;
                // current() is called again for each selected part rather than reusing the first
                // result, and a null result leaves that part out.
                if ((insertFormat.getMask() & 1) != 0 && (insets1 = safeOverride.current()) != null) {
                    tempString = insets1.primary;
                } else {
                    tempString = null;
                }
                if (tempInt != null) {
                    tempString = tempInt.union(tempString);
                }
                InsetsValue unsafe;
                InsetsSet insets2;
                if ((insertFormat.getMask() & 2) != 0 && (insets2 = safeOverride.current()) != null) {
                    unsafe = insets2.secondary;
                } else {
                    unsafe = null;
                }
                if (tempString != null) {
                    unsafe = tempString.union(unsafe);
                }
                InsetsValue coordFlags = null;
                if ((insertFormat.getMask() & 4) != 0) {
                    InsetsSet insets3 = safeOverride.current();
                    if (insets3 != null) {
                        coordFlags = insets3.tertiary;
                    }
                }
                // Each union is called with a possibly null argument, and a chain that starts as
                // null simply takes the next part.
                Object filterSet = unsafe != null ? unsafe.union(coordFlags) : coordFlags;
                RefHolder refHolder = new RefHolder();
                // The combined insets, the source holder and a fresh RefHolder go to a kind-27
                // dispatcher that is chained onto the base builder.
                inputAnchors.result = inputAnchors.base.then(new CaseDispatcher(refHolder, textToClipList, filterSet, (byte) 27));
                return Unit.INSTANCE;
            }
            case 27: {
                HighlightController highlighter = (HighlightController) this.first;
                RangeHolder categoryList = (RangeHolder) this.second;
                LayerScope strategy = (LayerScope) value;
                AnnotatedText anchor = highlighter.text;
                StateValue lerpFn = highlighter.layoutState;
                TextLayoutInfo layout = (TextLayoutInfo) lerpFn.getValue();
                AnnotatedText item;
                LayoutInput input;
                // The clip applies only when the laid-out text equals the highlighter's text, so a
                // stale layout leaves the layer unchanged.
                if (layout != null && (input = layout.input) != null) {
                    item = input.text;
                } else {
                    item = null;
                }
                PathShape queryParams;
                if (ComposeSupport.objectsEqual(anchor, item)) {
                    TextLayoutInfo lengthMap = (TextLayoutInfo) lerpFn.getValue();
                    if (lengthMap != null) {
                        LineInfo transformed = lengthMap.lines;
                        RangeHolder range = HighlightController.rangeFor(categoryList, lengthMap);
                        if (range != null) {
                            int result = range.end;
                            int start = range.start;
                            queryParams = lengthMap.pathFor(start, result);
                            BoundsRect flags = lengthMap.boundsAt(start);
                            int last = result - 1;
                            BoundsRect relativeRating = lengthMap.boundsAt(last);
                            // The x origin is the lesser left edge when the first and last
                            // characters share a line, and 0 otherwise; for example, lefts of 40
                            // and 80 on one line give 40.
                            float clamped = transformed.lineOf(start) == transformed.lineOf(last) ? Math.min(relativeRating.left, flags.left) : 0.0f;
                            float endFlag = flags.top;
                            // Flipping both sign bits negates the packed (x, y) offset
                            queryParams.translate(((((long) Float.floatToRawIntBits(clamped)) << 32) | (Float.floatToRawIntBits(endFlag) & 0xFFFFFFFFL)) ^ 0x8000000080000000L);
                        } else {
                            queryParams = null;
                        }
                    } else {
                        queryParams = null;
                    }
                } else {
                    queryParams = null;
                }
                PathClipShape clipShape = null;
                if (queryParams != null) {
                    clipShape = new PathClipShape(queryParams);
                }
                // No clip shape means the layer's shape and clip flag are left as they were.
                if (clipShape != null) {
                    strategy.setShape(clipShape);
                    strategy.setClip(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.first;
                TaskState taskState = (TaskState) this.second;
                EffectScope disposableScope = (EffectScope) value;
                // Launches the start task in the captured scope and returns a no-op lambda for the
                // caller to run later.
                CommonUtils.launch(scope, null, new StartTask(taskState, null), 1);
                return new NoOpLambda((byte) 2);
            }
        }
    }
}
