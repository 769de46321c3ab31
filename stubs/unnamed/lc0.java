// Stands in for Compose's ComposeUiNode.Companion under an obfuscated name.
package unnamed;

public final class lc0 {
    public static final lc0 c = new lc0();
}
