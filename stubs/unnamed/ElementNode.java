// Stands in for the Modifier.Node that a NodeElement creates.
package unnamed;

public class ElementNode extends ModifierNode {}
