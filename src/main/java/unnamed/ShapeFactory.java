/*
 * Interface that builds a ShapeResult, optionally with an alpha or with colors, and reports
 * whether it is ready.
 */
package unnamed;

public interface ShapeFactory {
    ShapeResult build();

    ShapeResult withAlpha(float alpha);

    ShapeResult withColors(int[] colors);

    boolean isReady();
}
