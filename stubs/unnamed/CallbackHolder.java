// Stand-in for an R8-merged class; for Play services it is the remote call that an API client runs.
package unnamed;

public final class CallbackHolder {
    public static final CallbackHolder ERROR = new CallbackHolder(null);

    public final Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
