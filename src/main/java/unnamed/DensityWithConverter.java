/*
 * Density scope that holds a density, a font scale and an ld1 converter. o converts a value with
 * converter.a and tags the result with the unit constant 4294967296L. u accepts only longs whose
 * extracted unit matches that constant and converts them back with converter.b. equals, hashCode
 * and toString all cover the three fields.
 */
package unnamed;

public final class DensityWithConverter implements DensityScope {
    public final ld1 converter;
    public final float density;
    public final float fontScale;

    public DensityWithConverter(float multiplier, float divider, ld1 fontScaleConverter) {
        this.density = multiplier;
        this.fontScale = divider;
        this.converter = fontScaleConverter;
    }

    @Override
    public final float U() {
        return this.fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) obj;
        // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, which a plain ==
        // comparison would not.
        return Float.compare(this.density, densityWithConverter.density) == 0 && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0 && this.converter.equals(densityWithConverter.converter);
    }

    @Override
    public final float a() {
        return this.density;
    }

    @Override
    public final long o(float f) {
        return MathUtils.w(this.converter.a(f), 4294967296L);
    }

    public final int hashCode() {
        return this.converter.hashCode() + FloatMath.b(this.fontScale, Float.hashCode(this.density) * 31, 31);
    }

    @Override
    public final float u(long j) {
        // Any long whose unit part is not 4294967296L goes to Errors.o, and 0 is returned if that
        // call comes back.
        if (UnitCheck.a(UnitExtract.b(j), 4294967296L)) {
            return this.converter.b(UnitExtract.c(j));
        }
        Errors.o("Only Sp can convert to Px");
        return 0.0F;
    }

    public final String toString() {
        return FloatMath.m("DensityWithConverter(density=", this.density, ", fontScale=", this.fontScale, ", converter=") + this.converter + ")";
    }
}
