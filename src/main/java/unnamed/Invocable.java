package unnamed;

import kotlin.jvm.functions.Function2;

public interface Invocable extends Function2<Object, Object, Object> {
    Object apply2(Object first, Object second);

    /**
     * Kotlin calls through invoke reach apply2 with both arguments unchanged.
     */
    default Object invoke(Object first, Object second) {
        return apply2(first, second);
    }
}
