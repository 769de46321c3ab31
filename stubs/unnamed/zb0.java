// Stands in for the type of Compose's ComposeUiNode setters under an obfuscated name.
package unnamed;

public interface zb0 {}
