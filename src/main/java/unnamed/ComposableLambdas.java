/*
 * Packs fifteen numbered two-argument callbacks plus a default branch into one class, with the
 * kind byte choosing the branch in apply2. Each branch reads its captured objects from first,
 * second and third and casts them to the types it expects. Most branches treat the two arguments
 * as a composer and an int of change flags and pass their captures to a composable function.
 * Branches 1, 8, 9, 14 and the default build UI directly and skip work when the flags allow it.
 * Branch 11 takes two numbers and feeds a scroll delta forward.
 */
package unnamed;

import kotlin.Unit;

import android.content.res.Resources;

import com.meldenex.compress.image.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The constructors and apply2 must agree on which capture goes into which slot. The typed
 * constructors fix the kind and fill the slots in the order their branch reads them.
 */
public final class ComposableLambdas implements SuspendFunction2 {
    /**
     * Selects the switch branch in apply2. Any value outside 0 to 14 runs the default branch.
     */
    public final byte kind;
    /**
     * The first capture. Its runtime type depends on kind and is cast without checks, so a
     * mismatch with the branch's cast fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a kind 12 callback. It stores itemScope in second and content in third, which is the
     * order case 12 reads them in. The int parameter is not stored.
     */
    public ComposableLambdas(SuspendFunction2 block, Content content, ItemScope itemScope, int i) {
        this.kind = (byte) 12;
        this.first = block;
        this.third = content;
        this.second = itemScope;
    }

    @Override
    public final Object apply2(Object object1, Object object2) {
        // Each kind selects the composable content this lambda renders
        switch (this.kind) {
            // The flags argument is read but not used. Fixed flags from RecomposeFlags.update are
            // passed on instead.
            case 0: {
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                ScaffoldConfig config = (ScaffoldConfig) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                ScaffoldComposables.scaffold(scopeProvider, config, content, composer, RecomposeFlags.update(385));
                return Unit.INSTANCE;
            }
            // Remembers one ValueLambda per slot, attaches it to the modifier, then emits a box
            // layout node and runs content inside it.
            case 1: {
                UiModifier modifier = (UiModifier) this.first;
                MutableValue mutableValue = (MutableValue) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                int flags = ((Number) object2).intValue();
                // The low bits of the change flags decide whether to run. For flags 2 the call
                // gets (0, false). When it answers false, the branch skips to the group end so the
                // earlier output is kept.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Object callback = composer.rememberedValue();
                    // The ValueLambda is created only on the first composition. Later passes reuse
                    // the stored instance, so the modifier keeps the same callback object.
                    if (callback == SlotDefaults.EMPTY) {
                        callback = new ValueLambda(mutableValue, (byte) 0);
                        composer.updateRememberedValue(callback);
                    }
                    UiModifier callbackModifier = ThreadGuard.withCallback(modifier, (Callback2) callback);
                    LayoutPolicy boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, true);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentLocals();
                    UiModifier materializedModifier = Event.materializeModifier(composer, callbackModifier);
                    UiNode.COMPANION.getClass();
                    DefaultLocalValueSupplier constructor = LayoutNodes.CONSTRUCTOR;
                    // Node setup order: reusable node start, then create or reuse the node, then
                    // set the measure policy, locals, key hash and modifier. A new node is created
                    // only while the composer is inserting. Otherwise the existing one is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(LegacyStrategy.SET_MEASURE_POLICY, composer, boxPolicy);
                    ComposeHelpers.set(LegacyStrategy.SET_LOCALS, composer, locals);
                    ComposeHelpers.set(LegacyStrategy.SET_KEY_HASH, composer, keyHash);
                    ComposeHelpers.applyKeyHash(composer);
                    ComposeHelpers.set(LegacyStrategy.SET_MODIFIER, composer, materializedModifier);
                    FloatMath.invokeContent(0, content, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                UiModifier modifier = (UiModifier) this.first;
                AnimatorSpec itemAnimator = (AnimatorSpec) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                RenderRegistry.render(modifier, itemAnimator, content, composer, RecomposeFlags.update(3073));
                return Unit.INSTANCE;
            }
            case 3: {
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                ScopeProvider scopeProvider2 = (ScopeProvider) this.second;
                ScopeProvider scopeProvider3 = (ScopeProvider) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                ImageCompressUtils.render(scopeProvider, scopeProvider2, scopeProvider3, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 4: {
                HeaderState headerState = (HeaderState) this.first;
                HeaderStyle headerStyle = (HeaderStyle) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                HeaderComposables.header(headerState, headerStyle, content, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 5: {
                UiModifier modifier = (UiModifier) this.first;
                ImageOptions imageOptions = (ImageOptions) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                FlowState.options(modifier, imageOptions, content, composer, RecomposeFlags.update(385));
                return Unit.INSTANCE;
            }
            case 6: {
                SectionState sectionState = (SectionState) this.second;
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                UiModifier modifier = (UiModifier) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                ResultUnwrapper.section(sectionState, scopeProvider, modifier, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 7: {
                String str = (String) this.first;
                String str2 = (String) this.second;
                UiModifier modifier = (UiModifier) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                LabelComposables.label(str, str2, modifier, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 8: {
                ResultsScreenState screenState = (ResultsScreenState) this.first;
                ObservableState visibleState = (ObservableState) this.second;
                ResultsActivityBase resultsActivityBase = (ResultsActivityBase) this.third;
                ComposeContext composer = (ComposeContext) object1;
                int flags = ((Number) object2).intValue();
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Wraps the results content in a visibility container driven by the current
                    // Boolean of visibleState.
                    MaterialUiUtils.visibilityContainer(screenState, null, (Boolean) visibleState.getValue(), null, null, null, ThreadGuard.composableLambda(-281630612, new ResultsContentLambda(resultsActivityBase, (byte) 6), composer), composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Builds the whole results screen. It turns the activity's state flows into observed
            // values, prepares a summary with bold counts, remembers action callbacks and derives
            // the menu actions. All of this is then handed to the themed screen content.
            case 9: {
                ResultsActivityBase activity = (ResultsActivityBase) this.first;
                MediaWriteAccessRequester authorizer = (MediaWriteAccessRequester) this.second;
                AppEntry host = (AppEntry) this.third;
                ComposeContext composer = (ComposeContext) object1;
                int flags = ((Number) object2).intValue();
                // menuActions starts as the shared empty list and stays empty unless the selection
                // or result count rule below replaces it. The same empty list is the initial value
                // for result and skipped items.
                List menuActions = EmptyListObject.INSTANCE;
                EmptySlot empty = SlotDefaults.EMPTY;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Each collectAsState call gets a default value, so the screen shows that
                    // default until its flow is read. For example, savedCounts starts at zero
                    // saved and zero skipped.
                    ScreenState screenState = ResultUnwrapper.rememberScreenState(activity, composer);
                    MutableValue resultItems = FlowState.collectAsState((StateFlowBox) activity.state().resultItems.flow, menuActions, composer, 48);
                    MutableValue compressionMode = FlowState.collectAsState((StateFlowBox) activity.state().compressionMode.flow, CompressionMode.DEFAULT, composer, 48);
                    MutableValue sortOption = FlowState.collectAsState((StateFlowBox) activity.state().sortOption.flow, SortOption.DEFAULT, composer, 48);
                    MutableValue viewOption = FlowState.collectAsState((StateFlowBox) activity.state().viewOption.flow, ViewOption.DEFAULT, composer, 48);
                    StateFlowBox processingFlow = (StateFlowBox) activity.state().processing.flow;
                    Boolean noValue = Boolean.FALSE;
                    MutableValue processing = FlowState.collectAsState(processingFlow, noValue, composer, 48);
                    ReadableValue savedCounts = FlowState.collectAsState((StateFlowBox) activity.state().savedCounts.flow, new SaveCounts(0, 0), composer, 0);
                    MutableValue skippedItems = FlowState.collectAsState((StateFlowBox) activity.state().skippedItems.flow, menuActions, composer, 48);
                    StateFlowBox eventFlow = activity.eventFlow;
                    Object event = eventFlow.getValue();
                    Object nullMarker = StateFlowBox.NULL;
                    // The flow's current value is used as the initial value, with the
                    // StateFlowBox.NULL marker turned into a real null first.
                    MutableValue pendingEvent = FlowState.collectAsState(eventFlow, event == nullMarker ? null : event, composer, 0);
                    MutableValue showSubscriptionDialog = FlowState.collectAsState((StateFlowBox) ((BillingViewModel) activity.billingViewModel.getValue()).dialogState.flow, SubscriptionDialogState.DEFAULT, composer, 48);
                    MutableValue inlineBannerData = FlowState.collectAsState((StateFlowBox) activity.state().inlineBanner.flow, InlineBannerData.DEFAULT, composer, 48);
                    Presenter monetization = activity.monetization;
                    // A null monetization presenter stops composition with an exception before its
                    // premium state is read. The same check is repeated before paywallConfig is
                    // read.
                    if (monetization == null) {
                        ComposeSupport.throwUninitialized("monetization");
                        throw null;
                    }
                    MutableValue premium = ComposeHelpers.collectAsState(monetization.premiumState, noValue, composer, 48);
                    StateFlowBox pendingActionFlow = (StateFlowBox) activity.state().pendingAction.flow;
                    Object pendingActionValue = pendingActionFlow.getValue();
                    MutableValue pendingAction = FlowState.collectAsState(pendingActionFlow, pendingActionValue == nullMarker ? null : pendingActionValue, composer, 0);
                    Presenter monetization2 = activity.monetization;
                    if (monetization2 == null) {
                        ComposeSupport.throwUninitialized("monetization");
                        throw null;
                    }
                    MutableValue paywallVariant = UiStateUtils.observe((StateFlowBox) monetization2.paywallConfig.flow, composer);
                    Object[] formatArgs = new Object[2];
                    SaveCounts counts = (SaveCounts) savedCounts.getValue();
                    Resources resources = activity.getResources();
                    int saved = counts.saved;
                    formatArgs[0] = saved;
                    int skipped = counts.skipped;
                    formatArgs[1] = skipped;
                    // The quantity is chosen by the saved count, and both counts are format
                    // arguments. With 3 saved and 1 skipped, the plural form for 3 is used.
                    String string = resources.getQuantityString(R.plurals.files_saved_and_skipped, saved, formatArgs);
                    string.getClass();
                    Iterable strings = TextSplitter.split(string, new String[]{" "}, 6);
                    StyledTextBuilder builder = new StyledTextBuilder();
                    // Rebuilds the text token by token. A token exactly equal to the saved or
                    // skipped number is bolded. For example, "3" is bolded but "3," stays plain
                    // because the comparison is whole-token equality. Every token gets a trailing
                    // space, including the last.
                    for (String substring : (Iterable<String>) strings) {
                        if (!ComposeSupport.areEqual(substring, String.valueOf(counts.saved)) && !ComposeSupport.areEqual(substring, String.valueOf(skipped))) {
                            builder.text.append(substring);
                        } else {
                            TextWeight bold = TextWeight.BOLD;
                            TextSpanStyle boldStyle = new TextSpanStyle(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
                            int length = builder.text.length();
                            StyleRange range = new StyleRange(boldStyle, length, 0, 12);
                            ArrayList styleStack = builder.styleStack;
                            // The range starts at the current text length and is pushed on the
                            // style stack and kept in ranges. pop(index) is in finally so the
                            // pushed entry is popped even if the append throws.
                            styleStack.add(range);
                            builder.ranges.add(range);
                            int index = styleStack.size() - 1;
                            try {
                                builder.text.append(substring);
                            } finally {
                                builder.pop(index);
                            }
                        }
                        builder.text.append(" ");
                    }
                    StyledText summaryText = builder.build();
                    // hasSkipped is true for any nonzero skipped count.
                    boolean hasSkipped = ((SaveCounts) savedCounts.getValue()).skipped != 0;
                    boolean isPremium = (Boolean) premium.getValue();
                    boolean activityChanged = composer.changedInstance(activity);
                    Object firstAction = composer.rememberedValue();
                    // Both actions are rebuilt when a different activity instance arrives.
                    // Otherwise the instances stored in earlier compositions are reused. The
                    // rememberedValue calls must keep the same order on every pass because the
                    // composer hands out slots in sequence.
                    if (activityChanged || firstAction == empty) {
                        firstAction = new ResultsActionLambda(activity, (byte) 0);
                        composer.updateRememberedValue(firstAction);
                    }
                    ScopeProvider premiumAction = (ScopeProvider) firstAction;
                    boolean activityChanged2 = composer.changedInstance(activity);
                    Object secondAction = composer.rememberedValue();
                    if (activityChanged2 || secondAction == empty) {
                        secondAction = new ResultsActionLambda(activity, (byte) 1);
                        composer.updateRememberedValue(secondAction);
                    }
                    // select picks between the two remembered actions according to the premium
                    // flag.
                    ToggleAction toggleAction = UiStateUtils.select(isPremium, premiumAction, (ScopeProvider) secondAction);
                    MutableValue selectedListItems = FlowState.collectAsState((StateFlowBox) activity.state().selectedItems.flow, EmptySetObject.INSTANCE, composer, 48);
                    Collection selection = CollectionsKt.toList((Iterable) (Set) selectedListItems.getValue());
                    boolean hasSelection = !((Collection) (Set) selectedListItems.getValue()).isEmpty();
                    // allSelected requires equal sizes and at least one result. With no results
                    // and no selection, the sizes are both 0 but the result is false.
                    boolean allSelected = ((Set) selectedListItems.getValue()).size() == ((List) resultItems.getValue()).size()
                            && !((List) resultItems.getValue()).isEmpty();
                    Object dialogValue = composer.rememberedValue();
                    // The dialog state starts as a mutable state holding null and is created only
                    // once.
                    if (dialogValue == empty) {
                        dialogValue = Delay.mutableStateOf(null);
                        composer.updateRememberedValue(dialogValue);
                    }
                    MutableValue dialogState = (MutableValue) dialogValue;
                    SheetState remindReviewValue = SheetStates.remember(composer, 6, 2);
                    String rateTitle = activity.getString(R.string.rate_the_app);
                    rateTitle.getClass();
                    Integer rateColor = R.color.yellow500;
                    boolean activityChanged3 = composer.changedInstance(activity);
                    Object thirdAction = composer.rememberedValue();
                    if (activityChanged3 || thirdAction == empty) {
                        thirdAction = new ResultsActionLambda(activity, (byte) 2);
                        composer.updateRememberedValue(thirdAction);
                    }
                    ScopeProvider rateAction = (ScopeProvider) thirdAction;
                    rateAction.getClass();
                    IconRes starIcon = new IconRes(R.drawable.ic_star_24dp);
                    MenuAction rateMenuAction = new MenuAction(starIcon, rateTitle, true, rateColor, rateAction);
                    // The checks are joined with the non-short-circuit |, so every changed check
                    // runs on each pass. The mapper is rebuilt when the activity, the processing
                    // state or the authorizer changes.
                    boolean mapperChanged = composer.changedInstance(activity) | composer.changed(processing) | composer.changedInstance(authorizer);
                    Object mapperValue = composer.rememberedValue();
                    if (mapperChanged || mapperValue == empty) {
                        mapperValue = new CaseDispatcher(activity, authorizer, processing, (byte) 20);
                        composer.updateRememberedValue(mapperValue);
                    }
                    Callback2 actionMapper = (Callback2) mapperValue;
                    // Menu actions are built from the selection, or from all results when nothing
                    // is selected but there is exactly one result. For example, no selection with
                    // 1 result maps that one item, no selection with 5 results leaves the list
                    // empty, and 2 selected items map those 2.
                    if (!selection.isEmpty() || ((List) resultItems.getValue()).size() == 1) {
                        Iterable resultActions = (Iterable) actionMapper.invoke(selection.isEmpty() ? (List) resultItems.getValue()
                                : selection);
                        int collectionSizeOrDefault = CollectionMapper.sizeOrDefault(resultActions, 10);
                        // The list is pre-sized from the mapped actions, with 10 as the size when
                        // it can't be read. Each ResultAction becomes a MenuAction with a
                        // localized title and no color.
                        ArrayList list = new ArrayList<>(collectionSizeOrDefault);
                        menuActions = list;
                        for (ResultAction action : (Iterable<ResultAction>) resultActions) {
                            IconRes icon = action.icon;
                            String title = activity.getString(action.titleRes);
                            title.getClass();
                            boolean enabled = action.enabled;
                            ScopeProvider onClick = action.onClick;
                            list.add(new MenuAction(icon, title, enabled, null, onClick));
                        }
                    }
                    AppTheme.apply(48, ThreadGuard.composableLambda(-1063102935, new ResultsScreenContent(activity, screenState, toggleAction, menuActions, rateMenuAction, summaryText, hasSkipped, host, allSelected, resultItems, pendingAction, paywallVariant, selectedListItems, hasSelection, dialogState, actionMapper, remindReviewValue, compressionMode, sortOption, viewOption, showSubscriptionDialog, inlineBannerData, skippedItems, pendingEvent, premium), composer), composer, false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                TopBarConfig topBarConfig = (TopBarConfig) this.first;
                UiModifier modifier = (UiModifier) this.second;
                Callback2 callback2 = (Callback2) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                MathUtils.render(topBarConfig, modifier, callback2, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 11: {
                Counter storeViewModel = (Counter) this.first;
                DelayPolicy lazySetAccessor = (DelayPolicy) this.second;
                Spring varianceImpl = (Spring) this.third;
                // Turns an absolute position into a scroll delta. value minus the stored total
                // gives the delta, which is converted to an offset and dispatched. Only the
                // consumed part is added back to the total. For example, with a total of 10 and a
                // new value of 25 the delta is 15. If 5 is consumed the total becomes 15, so the
                // next call with 25 asks for 10 again.
                float value = ((Number) object1).floatValue();
                ((Number) object2).floatValue();
                long offset = lazySetAccessor.toOffset(lazySetAccessor.reverseIfNeeded(value - storeViewModel.value));
                DelayPolicy orientationConverter = (DelayPolicy) ((ScrollScopeImpl) varianceImpl).logic;
                float consumed = lazySetAccessor.reverseIfNeeded(lazySetAccessor.toFloat(orientationConverter.dispatchScroll(orientationConverter.getScrollSource(), offset, 1)));
                storeViewModel.value += consumed;
                return Unit.INSTANCE;
            }
            case 12: {
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.first;
                Content content = (Content) this.third;
                ItemScope itemScope = (ItemScope) this.second;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                ContextUtils.render(suspendFunction2, content, itemScope, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 13: {
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                ScopeProvider scopeProvider2 = (ScopeProvider) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                ((Number) object2).intValue();
                StateUtils.row(scopeProvider, scopeProvider2, content, composer, RecomposeFlags.update(1));
                return Unit.INSTANCE;
            }
            case 14: {
                TooltipContent tooltipContent = (TooltipContent) this.second;
                TooltipHost scrollViewModel = (TooltipHost) this.third;
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                ComposeContext composer = (ComposeContext) object1;
                int flags = ((Number) object2).intValue();
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The non-short-circuit | runs both checks. The SwitchTask callback is rebuilt
                    // when either the host or the scope provider changes.
                    boolean changed = composer.changed(scrollViewModel) | composer.changed(scopeProvider);
                    Object callback = composer.rememberedValue();
                    if (changed || callback == SlotDefaults.EMPTY) {
                        callback = new SwitchTask(scrollViewModel, scopeProvider, (byte) 22);
                        composer.updateRememberedValue(callback);
                    }
                    ComposeUtils.tooltip(tooltipContent, (ScopeProvider) callback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind not listed, 15 and up included, runs here. It starts two sheet effects
            // keyed on the controller's state, then renders the slot with that state and content.
            default: {
                SheetController controller = (SheetController) this.first;
                ComposableSlot slot = (ComposableSlot) this.second;
                Content content = (Content) this.third;
                ComposeContext composer = (ComposeContext) object1;
                int flags = ((Number) object2).intValue();
                EmptySlot empty = SlotDefaults.EMPTY;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    AnimState state = controller.state;
                    // Each effect is rebuilt when the controller instance changes. It is
                    // relaunched through launchedEffect keyed on the same state object.
                    boolean changed = composer.changedInstance(controller);
                    Object firstEffect = composer.rememberedValue();
                    if (changed || firstEffect == empty) {
                        firstEffect = new SheetEffect(controller, null, (byte) 0);
                        composer.updateRememberedValue(firstEffect);
                    }
                    StateUtils.launchedEffect((SuspendFunction2) firstEffect, composer, state);
                    boolean changed2 = composer.changedInstance(controller);
                    Object secondEffect = composer.rememberedValue();
                    if (changed2 || secondEffect == empty) {
                        secondEffect = new SheetEffect(controller, null, (byte) 1);
                        composer.updateRememberedValue(secondEffect);
                    }
                    StateUtils.launchedEffect((SuspendFunction2) secondEffect, composer, state);
                    slot.invoke(state, content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Delegates to Effects.rememberComposableLambda. It does exactly what rememberLambda does.
     */
    public static jb0 remember(int key, Object block, Composer composer) {
        return Effects.rememberComposableLambda(key, block, composer);
    }

    public static jb0 rememberLambda(int key, Object block, Composer composer) {
        return Effects.rememberComposableLambda(key, block, composer);
    }

    /**
     * Generic constructor. The caller supplies the kind and must put the captures in the slots
     * that branch reads. The int parameter is not stored.
     */
    public ComposableLambdas(byte kind, int i, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind 14 callback. tooltipContent goes to second, the host to third and the scope
     * provider to first, matching case 14's reads.
     */
    public ComposableLambdas(TooltipContent tooltipContent, TooltipHost tooltipHost, ScopeProvider scopeProvider) {
        this.kind = (byte) 14;
        this.second = tooltipContent;
        this.third = tooltipHost;
        this.first = scopeProvider;
    }

    /**
     * Builds a kind 6 callback. The section state is stored in second and the scope provider in
     * first, the reverse of the parameter order, to match case 6.
     */
    public ComposableLambdas(SectionState sectionState, ScopeProvider scopeProvider, UiModifier modifier, int i) {
        this.kind = (byte) 6;
        this.second = sectionState;
        this.first = scopeProvider;
        this.third = modifier;
    }

    /**
     * Same as the other generic constructor with the kind given last.
     */
    public ComposableLambdas(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
