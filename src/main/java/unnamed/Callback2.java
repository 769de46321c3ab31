package unnamed;

import kotlin.jvm.functions.Function1;

// Function1 whose implementers write invoke or apply: each default hands on to the other.
public interface Callback2 extends Function1<Object, Object> {
    /**
     * Implementers must override invoke or apply. With neither, each calls the other until the
     * stack overflows.
     */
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
