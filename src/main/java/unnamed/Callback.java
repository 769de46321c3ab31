package unnamed;

// Function1 whose implementers and callers name the method resumeWith; callers that know it as Callback2 invoke or apply it.
public interface Callback extends Callback2 {
    /**
     * Implementers write resumeWith, and both invoke and apply reach it through the override
     * below.
     */
    Object resumeWith(Object value);

    @Override
    default Object invoke(Object value) {
        return resumeWith(value);
    }
}
