/*
 * Holds one int constant that the static initializer sets to zero.
 */
package unnamed;

public abstract class Constants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Constants.class.getClassLoader();
    }
}
