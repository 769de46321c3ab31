// Stand-in for the Play services Tasks API's OnFailureListener.
package unnamed;

public interface FailureListener {
    void onFailure(Exception exception);
}
