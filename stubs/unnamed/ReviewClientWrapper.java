// Stand-in for Play In-App Review's ReviewManager facade over its implementation.
package unnamed;

public final class ReviewClientWrapper {
    public final Object delegate;

    public ReviewClientWrapper(ReviewClient delegate) {
        this.delegate = delegate;
    }
}
