// Stands in for Compose's LayoutModifierNode.measure.
package unnamed;

public interface LayoutNodeModifier {
    MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints);
}
