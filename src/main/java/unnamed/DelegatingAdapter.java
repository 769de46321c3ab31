/*
 * Holds the DelegateTarget given at construction as its DelegateContract implementation.
 */
package unnamed;

public final class DelegatingAdapter implements DelegateContract {
    public final DelegateTarget delegate;

    public DelegatingAdapter(DelegateTarget target) {
        this.delegate = target;
    }
}
