// Stands in for Compose's LayoutNode constructor reference under an obfuscated name.
package unnamed;

public final class d12 {
    public static final NodeFactory0 k0 = NodeFactories.LAYOUT_NODE;
}
