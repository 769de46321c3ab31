/*
 * Applies one fixed piece of accessibility text to a semantics receiver or a view, with the effect
 * chosen by the mode byte given at construction. Each invoke casts its argument to the type its
 * mode expects. It then writes the text through SemanticsHelpers, the receiver's set method or
 * View.setContentDescription, and returns Unit, so one class serves many callback variants. Modes
 * 0 to 8 are handled explicitly, and any other value writes the text as the test tag.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

public final class AccessibilityAction implements Callback2 {

    public final byte mode;
    public final String text;

    @Override
    public final Object invoke(Object arg) {
        byte mode;
        mode = this.mode;
        Unit unit = Unit.INSTANCE;

        String text = this.text;
        // The cast in each branch fixes the argument type for that mode; an argument of another
        // type throws ClassCastException before anything is written.
        switch (mode) {
            case 0:
                SemanticsReceiver receiver = (SemanticsReceiver) arg;
                // Only mode 0 sets live region 1, and it does so before the content description is
                // written.
                SemanticsHelpers.setLiveRegion(receiver, 1);
                SemanticsHelpers.setContentDescription(receiver, text);
                break;
            case 1:
                SemanticsHelpers.setStateDescription((SemanticsReceiver) arg, text);
                break;
            case 2:
                AccessibleView accessibleView = (AccessibleView) arg;
                View view = accessibleView;
                view.setContentDescription(text);
                break;
            case 3:
                SemanticsHelpers.setContentDescription((SemanticsReceiver) arg, text);
                break;
            case 4:
                SemanticsReceiver stateReceiver = (SemanticsReceiver) arg;
                SemanticsHelpers.setStateDescription(stateReceiver, text);
                // Modes 4 and 5 run the same two steps in the same order: state description first,
                // then role 5.
                SemanticsHelpers.setRole(stateReceiver, 5);
                break;
            case 5:
                SemanticsReceiver roleReceiver = (SemanticsReceiver) arg;
                SemanticsHelpers.setStateDescription(roleReceiver, text);
                SemanticsHelpers.setRole(roleReceiver, 5);
                break;
            case 6:
                SemanticsReceiver indexReceiver = (SemanticsReceiver) arg;
                SemanticsHelpers.setContentDescription(indexReceiver, text);
                // Mode 6 also sets the traversal index to 0.0, after the content description has
                // been written.
                SemanticsKey key = SemanticsKeys.traversalIndex;
                PropertyRef property = SemanticsHelpers.properties[11];
                Float value = 0.0F;
                // getClass only forces a null check, so a null key throws NullPointerException
                // before set is reached.
                key.getClass();
                indexReceiver.set(key, value);
                break;
            case 7:
                SemanticsReceiver $this$accessibilityState = (SemanticsReceiver) arg;
                $this$accessibilityState.getClass();
                SemanticsHelpers.setStateDescription($this$accessibilityState, text);
                break;
            case 8:
                SemanticsHelpers.setStateDescription((SemanticsReceiver) arg, text);
                break;
            default:
                // Every mode outside 0 to 8, including negative byte values, lands here and stores
                // the text under the test tag key.
                SemanticsReceiver $this$accessibilityContent = (SemanticsReceiver) arg;
                PropertyRef[] properties = SemanticsHelpers.properties;
                $this$accessibilityContent.set(SemanticsKeys.testTag, text);
        }

        return unit;
    }

    /**
     * Text comes first and mode second; both fields are final, so an instance applies the same
     * text the same way on every call.
     */
    public AccessibilityAction(String accessibilityText, byte mode) {
        super();
        this.mode = mode;
        this.text = accessibilityText;
    }
}
