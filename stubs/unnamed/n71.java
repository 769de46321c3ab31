// Stands in for Compose's FillElement (fillMaxSize/Height) under an obfuscated name.
package unnamed;

public final class n71 extends FillModifier {}
