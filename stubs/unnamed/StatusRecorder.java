// Stand-in for Mobile Ads' adapter-initialization status listener interface.
package unnamed;

public interface StatusRecorder {
    void markCancelled();

    void markCompleted();

    void markFailed(String adapter, String reason);

    void markIgnored(String adapter);

    void markPending(String adapter);

    void markSucceeded(String adapter);
}
