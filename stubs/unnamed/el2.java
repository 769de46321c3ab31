// Stands in for Compose's Modifier companion (the empty Modifier) under an obfuscated name.
package unnamed;

public class el2 extends EmptyMod {
    public static final el2 s = new el2();
}
