// Stands in for Compose's Density under obfuscated members: a() density, U() font scale, o(dp to sp), u(sp to px), toPx(dp).
package unnamed;

public interface DensityScope {
    float a();

    float U();

    long o(float value);

    float u(long value);

    default float toPx(float dp) { return dp * a(); }

    default float getDensity() { return a(); }
}
