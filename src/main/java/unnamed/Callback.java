package unnamed;

import kotlin.jvm.functions.Function1;

// Function1 whose implementers and callers name the method resumeWith.
public interface Callback extends Function1<Object, Object> {
    Object resumeWith(Object value);

    default Object invoke(Object value) {
        return resumeWith(value);
    }
}
