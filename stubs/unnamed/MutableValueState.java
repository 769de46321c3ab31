// Stands in for Jetpack Compose's runtime: MutableState under another name.
package unnamed;

public interface MutableValueState extends MutableValue {
}
