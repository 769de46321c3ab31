package unnamed;

/** Gets a result that a sink has been completed with. */
public interface ResultListener {
    /**
     * Does nothing by default, so implementers override it only when they need the value.
     */
    default void onResult(Object value) {
    }
}
