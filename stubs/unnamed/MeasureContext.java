// Stands in for Compose's MeasureScope; nothing measures here, so nothing calls it.
package unnamed;

public interface MeasureContext {
    boolean isLookingAhead();

    MeasureOutcome layout(int width, int height, Object alignmentLines, Object placement);
}
