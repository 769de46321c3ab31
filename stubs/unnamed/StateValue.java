// Stands in for Jetpack Compose's runtime: State, a value that composition reads.
package unnamed;

public interface StateValue {
    Object getValue();
}
