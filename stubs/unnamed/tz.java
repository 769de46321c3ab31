// Stands in for Compose's Box measure policy factory under an obfuscated name.
package unnamed;

public final class tz {
    /**
     * Ignores propagateMinConstraints, which Compose applies to children's minimum constraints.
     */
    public static BoxPolicy c(Align align, boolean propagateMinConstraints) { return new BoxPolicy(align); }
}
