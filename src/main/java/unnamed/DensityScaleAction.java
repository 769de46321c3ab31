/*
 * Defers a density-based conversion: run() converts the stored scale with DensityScope.toPx and
 * returns the result boxed as a Float.
 */
package unnamed;

public final class DensityScaleAction implements ScopeProvider {
    public final byte state;
    public final DensityScope density;
    public final float scale;

    public DensityScaleAction(final DensityScope density, final float scale, final byte state) {
        this.state = state;
        this.density = density;
        this.scale = scale;
    }

    @Override
    public final Object run() {
        final byte state = this.state;
        final DensityScope density = this.density;
        final float scale = this.scale;
        float result;
        // Every state value, 0 or any other, takes the same conversion, so the state byte does not
        // change the result.
        switch(state) {
            default: {
                result = density.toPx(scale);
                break;
            }
            case 0: {
                result = density.toPx(scale);
                break;
            }
        }
        return result;
    }
}
