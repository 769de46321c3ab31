package unnamed;

import kotlin.jvm.functions.Function2;

public interface gg1 extends Function2<Object, Object, Object> {
    Object l(Object first, Object second);

    /**
     * invoke goes to l, so implementations define only l.
     */
    default Object invoke(Object first, Object second) {
        return l(first, second);
    }
}
