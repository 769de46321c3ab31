package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambda; kind 9 is ProgressPanel's click, which hands the panel's shape and items to its
 * onClick.
 */
public final class qu implements Function0<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public qu(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind does this: first is called as gg1 with second and third. A first of another
        // type throws ClassCastException.
        return ((gg1) first).l(second, third);
    }
}
