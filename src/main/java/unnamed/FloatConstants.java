/*
 * Holds DEFAULT_SIZE, set to 200 when the class initializes.
 */
package unnamed;

public abstract class FloatConstants {
    public static final float DEFAULT_SIZE;

    static {
        RandomUtils.pack(16.0F, 8.0F);
        DEFAULT_SIZE = 200.0F;
    }
}
