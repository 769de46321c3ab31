// Stand-in for Play In-App Review's review manager type, as its service callback holds it.
package unnamed;

public abstract class ReviewHandler {
}
