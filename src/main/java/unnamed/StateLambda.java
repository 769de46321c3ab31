/*
 * Packs the arguments of one of six composable UI calls into five Object slots, a flag and a mask,
 * and replays that call when invoked with a composer. Each constructor picks the state byte and
 * places its arguments in the slots. apply2 switches on the state, casts the slots back and passes
 * them, the composer and an updated mask to the matching show function. A slot's meaning therefore
 * depends on the state, and each constructor must fill the slots in the order its apply2 branch
 * reads them.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class StateLambda implements TwoArgFunction {
    public final byte state;
    public final Object firstCapture;
    public final boolean flag;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;
    public final Object fifthCapture;
    public final int mask;

    /**
     * State 5 puts the first content in the fifth slot and the second content in the fourth, which
     * is the order the fallback after the switch reads them.
     */
    public StateLambda(ScreenState screenState, Content content, Navigator navigator, ViewModifier modifier, boolean flag, Content secondContent, int mask) {
        this.state = (byte)5;
        this.firstCapture = screenState;
        this.fifthCapture = content;
        this.secondCapture = navigator;
        this.thirdCapture = modifier;
        this.flag = flag;
        this.fourthCapture = secondContent;
        this.mask = mask;
    }

    /**
     * State 1 keeps its arguments in parameter order, with the two callbacks in the fourth and
     * fifth slots.
     */
    public StateLambda(boolean flag, ItemState itemState, ViewModifier modifier, ItemStyle itemStyle, ItemCallback firstCallback, ItemCallback secondCallback, int mask) {
        this.state = (byte)1;
        this.flag = flag;
        this.firstCapture = itemState;
        this.secondCapture = modifier;
        this.thirdCapture = itemStyle;
        this.fourthCapture = firstCallback;
        this.fifthCapture = secondCallback;
        this.mask = mask;
    }

    /**
     * State 0 is the only constructor taking a CoroutineScope, and it is stored in the third slot.
     */
    public StateLambda(ScreenState screenState, Navigator navigator, CoroutineScope coroutineScope, boolean flag, MutableValue value, Content content, int mask) {
        this.state = (byte)0;
        this.firstCapture = screenState;
        this.secondCapture = navigator;
        this.thirdCapture = coroutineScope;
        this.flag = flag;
        this.fourthCapture = value;
        this.fifthCapture = content;
        this.mask = mask;
    }

    /**
     * General constructor where the caller supplies the state. Cases 3 and 4 of apply2 read a
     * modifier from the first slot and content from the fifth, matching this layout; the types of
     * the other slots depend on which state is passed.
     */
    public StateLambda(ViewModifier modifier, Object second, boolean flag, Object third, Object fourth, Content content, int mask, byte state) {
        this.state = state;
        this.firstCapture = modifier;
        this.secondCapture = second;
        this.flag = flag;
        this.thirdCapture = third;
        this.fourthCapture = fourth;
        this.fifthCapture = content;
        this.mask = mask;
    }

    /**
     * State 2 stores the string in the first slot and the scope provider in the fifth.
     */
    public StateLambda(String s, boolean flag, OptionValue optionValue, ViewModifier modifier, ValueCallback valueCallback, ScopeProvider provider, int mask) {
        this.state = (byte)2;
        this.firstCapture = s;
        this.flag = flag;
        this.secondCapture = optionValue;
        this.thirdCapture = modifier;
        this.fourthCapture = valueCallback;
        this.fifthCapture = provider;
        this.mask = mask;
    }

    @Override
    public final Object apply2(Object composerObject, Object changed) {
        byte state = this.state;
        Unit unit = Unit.INSTANCE;
        int mask = this.mask;
        Object fourth = this.fourthCapture;
        Object third = this.thirdCapture;
        Object second = this.secondCapture;
        Object fifth = this.fifthCapture;
        Object first = this.firstCapture;
        // Only states 0 to 4 have a case; every other value, including the 5 set by the first
        // constructor, reaches the ScreenLayout call after the switch.
        switch(state) {
            case 0: {
                ScreenState states = (ScreenState)first;
                Navigator navigator = (Navigator)second;
                CoroutineScope coroutineScope = (CoroutineScope)third;
                MutableValue value = (MutableValue)fourth;
                Content shape = (Content)fifth;
                UiComposer composer = (UiComposer)composerObject;
                // The mask gets its lowest bit set before ChangeFlags.update: a stored mask of 6
                // is passed as 7, and a mask that already has the bit is passed unchanged.
                int i = ChangeFlags.update(mask | 1);
                RangeUtils.show(states, navigator, coroutineScope, this.flag, value, shape, composer, i);
                return unit;
            }
            case 1: {
                ItemState itemState = (ItemState)first;
                ViewModifier modifier = (ViewModifier)second;
                ItemStyle itemStyle = (ItemStyle)third;
                ItemCallback firstCallback = (ItemCallback)fourth;
                ItemCallback secondCallback = (ItemCallback)fifth;
                UiComposer composer = (UiComposer)composerObject;
                int i = ChangeFlags.update(mask | 1);
                RandomUtils.show(this.flag, itemState, modifier, itemStyle, firstCallback, secondCallback, composer, i);
                return unit;
            }
            case 2: {
                String s = (String)first;
                OptionValue optionValue = (OptionValue)second;
                ViewModifier modifier = (ViewModifier)third;
                ValueCallback valueCallback = (ValueCallback)fourth;
                ScopeProvider provider = (ScopeProvider)fifth;
                UiComposer composer = (UiComposer)composerObject;
                int i = ChangeFlags.update(mask | 1);
                // Each branch casts slots to the types it expects, so a slot holding another type
                // throws ClassCastException here, not at construction.
                OptionRow.show(s, this.flag, optionValue, modifier, valueCallback, provider, composer, i);
                return unit;
            }
            case 3: {
                ViewModifier modifier = (ViewModifier)first;
                ScopeProvider provider = (ScopeProvider)second;
                PageModel pageModel = (PageModel)third;
                PageCallback pageCallback = (PageCallback)fourth;
                Content shape = (Content)fifth;
                UiComposer composer = (UiComposer)composerObject;
                int i = ChangeFlags.update(mask | 1);
                FlowExtensionsKt.show(modifier, provider, this.flag, pageModel, pageCallback, shape, composer, i);
                return unit;
            }
            case 4: {
                ViewModifier modifier = (ViewModifier)first;
                EntryModel entryModel = (EntryModel)second;
                EntryStyle entryStyle = (EntryStyle)third;
                ValueCallback valueCallback = (ValueCallback)fourth;
                Content shape = (Content)fifth;
                UiComposer composer = (UiComposer)composerObject;
                int i = ChangeFlags.update(mask | 1);
                EntryRow.show(modifier, entryModel, this.flag, entryStyle, valueCallback, shape, composer, i);
                return unit;
            }
        }
        // Fallback for state 5: the fifth slot is passed second and the fourth slot after the
        // flag, undoing the order set in that constructor.
        ScreenState states = (ScreenState)first;
        Content shape = (Content)fifth;
        Navigator navigator = (Navigator)second;
        ViewModifier modifier = (ViewModifier)third;
        Content secondShape = (Content)fourth;
        UiComposer composer = (UiComposer)composerObject;
        int i = ChangeFlags.update(mask | 1);
        ScreenLayout.show(states, shape, navigator, modifier, this.flag, secondShape, composer, i);
        return unit;
    }
}
