// Stands in for Jetpack Compose's runtime: State under another name; a state of this name is also set.
package unnamed;

public interface ObservableState extends StateValue {
    void setValue(Object value);
}
