package unnamed;

/** Waits on an ad: once it has closed, the callback gets the value kept for it. */
public final class PendingCallback implements Callback2 {
    public final Callback2 callback;
    public final boolean value;

    public PendingCallback(byte kind, Callback2 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    /**
     * The show result is ignored; the callback always gets the stored value.
     */
    @Override
    public Object invoke(Object shown) {
        return callback.invoke(value);
    }
}
