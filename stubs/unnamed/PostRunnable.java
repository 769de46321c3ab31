// Stand-in for Play In-App Review's task posted on its service handler: runs the request.
package unnamed;

public final class PostRunnable implements Runnable {
    private final Runnable request;

    public PostRunnable(ReviewService service, TaskSource source, TaskSource resultSource, ReviewTaskListener request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
