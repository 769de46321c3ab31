// Stands in for Jetpack Compose's runtime: MutableState: setting its value composes the content again.
package unnamed;

public interface MutableValue extends ReadableState, ValueState, ReadableValue, ObservableState, TrackedState {
    void setValue(Object value);
}
