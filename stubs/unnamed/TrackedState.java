// Stands in for Jetpack Compose's runtime: State under another name.
package unnamed;

public interface TrackedState extends StateValue {
}
