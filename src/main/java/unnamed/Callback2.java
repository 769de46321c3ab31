package unnamed;

// Function1 (a Callback1) whose implementers write invoke or apply: each default hands on to the other.
public interface Callback2 extends Callback1 {
    default Object invoke(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        return invoke(value);
    }

    default void accept(Object value) {
        invoke(value);
    }
}
