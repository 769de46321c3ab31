// Stands in for Jetpack Compose's runtime: MutableState under another name.
package unnamed;

public interface MutableStateHolder extends MutableValue {
}
