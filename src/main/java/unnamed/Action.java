package unnamed;

// Function0 under the name the tap target and the case dispatcher give their callbacks.
public interface Action extends ScopeProvider {
}
