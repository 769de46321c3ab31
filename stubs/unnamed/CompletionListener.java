// Stand-in for the Play services Tasks API's OnCompleteListener.
package unnamed;

public interface CompletionListener {
    void onComplete(AsyncOperation task);
}
