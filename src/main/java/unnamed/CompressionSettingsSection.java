/*
 * Renders a full-width column with two number fields, maximum width and maximum height, from
 * values captured when the section is built. invoke runs inside a column scope with a composer and
 * change flags. It emits a layout node, fills it with both fields and closes it with composer.end.
 * The width field carries an info tooltip anchor. Each field's IME action is a remembered callback
 * that is rebuilt when its focus callback changes, or for the height field also when the size hint
 * changes.
 */
package unnamed;

import kotlin.Unit;

import com.meldenex.compress.image.R;

/**
 * Three-argument composable body: column scope, composer and change flags.
 */
public final class CompressionSettingsSection implements SuspendFunction3 {
    public final String label;
    public final MutableValue widthText;
    public final MutableValue heightText;
    public final Integer widthLimit;
    public final Integer heightLimit;
    /**
     * Used to attach the remembered tooltip to the width field's modifier.
     */
    public final TooltipAnchor style;
    public final boolean enabled;
    public final InputController widthInput;
    public final InputController heightInput;
    public final Callback2 widthFocus;
    public final Callback2 heightFocus;
    public final SizeHint sizeHint;

    public CompressionSettingsSection(String label, TooltipAnchor style, boolean enabled, InputController widthInput, Callback2 widthFocus, InputController heightInput, Callback2 heightFocus, SizeHint sizeHint, MutableValue widthText, Integer widthLimit, MutableValue heightText, Integer heightLimit) {
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.widthInput = widthInput;
        this.widthFocus = widthFocus;
        this.heightInput = heightInput;
        this.heightFocus = heightFocus;
        this.sizeHint = sizeHint;
        this.widthText = widthText;
        this.widthLimit = widthLimit;
        this.heightText = heightText;
        this.heightLimit = heightLimit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnContentScope columnScopeInstance = (ColumnContentScope) obj;
        ComposeContext composer = (ComposeContext) obj2;
        Number intValue = (Number) obj3;
        columnScopeInstance.getClass();
        // Mask 17 tests bit 0 and bit 4. For flags 16 the call gets (0, false), which can skip the
        // whole section.
        if (composer.shouldExecute(intValue.intValue() & 1, (intValue.intValue() & 17) != 16)) {
            UiModifier fillModifier = SizeModifiers.fillMaxWidth(UiModifierCompanion.INSTANCE, 1.0f);
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap currentLocals = composer.currentLocals();
            UiModifier materializedModifier = Event.materializeModifier(composer, fillModifier);
            UiNode.COMPANION.getClass();
            DefaultLocalValueSupplier constructor = LayoutNodes.CONSTRUCTOR;
            // A node is created only while inserting and reused otherwise. The measure policy,
            // locals, key hash and modifier are then applied to it in that order.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(LegacyStrategy.SET_MEASURE_POLICY, composer, columnMeasurePolicy);
            ComposeHelpers.set(LegacyStrategy.SET_LOCALS, composer, currentLocals);
            ComposeHelpers.set(LegacyStrategy.SET_KEY_HASH, composer, keyHash);
            ComposeHelpers.applyKeyHash(composer);
            ComposeHelpers.set(LegacyStrategy.SET_MODIFIER, composer, materializedModifier);
            String widthValue = (String) this.widthText.getValue();
            String widthTitle = FlowState.stringResource(R.string.max_width, composer);
            // The label appears as supporting text only when no width limit is set. The height
            // field uses the same rule with heightLimit.
            String supportingText = this.widthLimit == null ? this.label : null;
            LayoutWeight widthWeight = new LayoutWeight(1.0f, true);
            String tooltipTitle = FlowState.stringResource(R.string.manual_compression, composer);
            String tooltipText = FlowState.stringResource(R.string.manual_compression_tutorial, composer);
            // The tooltip callback is created once and reused on later compositions.
            Object tooltipCallback = composer.rememberedValue();
            EmptySlot empty = SlotDefaults.EMPTY;
            if (tooltipCallback == empty) {
                tooltipCallback = new DefaultLocalValueSupplier((byte) 15);
                composer.updateRememberedValue(tooltipCallback);
            }
            TooltipState tooltipState = UiStateUtils.rememberInfoTooltip(0, tooltipTitle, tooltipText, (ScopeProvider) tooltipCallback, composer, 0);
            UiModifier widthModifier = this.style.anchor(widthWeight, tooltipState);
            Callback2 widthFocus = this.widthFocus;
            boolean widthFocusChanged = composer.changed(widthFocus);
            Object widthAction = composer.rememberedValue();
            InputController heightInput = this.heightInput;
            // The width IME callback pairs the width focus callback with the height input. It is
            // rebuilt only when widthFocus changes.
            if (widthFocusChanged || widthAction == empty) {
                widthAction = new BiCallback(widthFocus, heightInput, (byte) 27);
                composer.updateRememberedValue(widthAction);
            }
            Callback2 widthImeAction = (Callback2) widthAction;
            boolean enabled = this.enabled;
            StateUtils.numberField(widthValue, widthTitle, enabled, supportingText, true, this.widthInput, 6, widthModifier, widthImeAction, widthFocus, composer, 1794048, 0);
            String heightValue = (String) this.heightText.getValue();
            String heightTitle = FlowState.stringResource(R.string.max_height, composer);
            String supportingText2 = this.heightLimit == null ? this.label : null;
            LayoutWeight heightWeight = new LayoutWeight(1.0f, true);
            Callback2 heightFocus = this.heightFocus;
            boolean heightFocusChanged = composer.changed(heightFocus);
            SizeHint sizeHint = this.sizeHint;
            // The height callback also depends on the size hint. The non-short-circuit | makes
            // both checks run every pass.
            boolean heightChanged = heightFocusChanged | composer.changedInstance(sizeHint);
            Object heightAction = composer.rememberedValue();
            if (heightChanged || heightAction == empty) {
                heightAction = new BiCallback(heightFocus, sizeHint, (byte) 28);
                composer.updateRememberedValue(heightAction);
            }
            StateUtils.numberField(heightValue, heightTitle, enabled, supportingText2, false, heightInput, 0, heightWeight, (Callback2) heightAction, heightFocus, composer, 221184, 64);
            // Closes the node opened by startReusableNode above. Without it, the node's group
            // would stay open.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
