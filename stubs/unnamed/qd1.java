// Stands in for Compose's FontWeight (with its companion weights) under an obfuscated name.
package unnamed;

public final class qd1 extends FontWeight {
    public static final qd1 x = new qd1(700);

    public qd1(int weight) { super(weight); }
}
