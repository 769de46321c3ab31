// Stands in for Material's typography tokens under an obfuscated name: each names one style of the type scale.
package unnamed;

public final class kf6 {
    public static final kf6 E = new kf6(10);
    public final int index;

    public kf6(int index) { this.index = index; }

    /** An icon of Material's filled set (a vector that is not drawn). */
    public static oq1 u() { return new oq1("Filled.Icon"); }
}
