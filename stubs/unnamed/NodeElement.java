// Stands in for Compose's ModifierNodeElement under another name.
package unnamed;

public abstract class NodeElement extends Mod {
    public abstract ElementNode create();

    public abstract void update(ElementNode node);
}
