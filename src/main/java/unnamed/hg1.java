package unnamed;

import kotlin.jvm.functions.Function3;

public interface hg1 extends Function3<Object, Object, Object, Object> {
    Object c(Object first, Object second, Object third);

    /**
     * invoke goes to c, so implementations define only c.
     */
    default Object invoke(Object first, Object second, Object third) {
        return c(first, second, third);
    }
}
