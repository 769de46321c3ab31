// Stand-in for an R8-merged class; for Play services it is the remote call that an API client runs.
package unnamed;

public final class CallbackHolder {
    public final Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
