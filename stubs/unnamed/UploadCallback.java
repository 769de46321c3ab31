// Stand-in for the measurement upload's result callback.
package unnamed;

public interface UploadCallback {
    void onUploadDone(String appId, int status, Throwable error);
}
