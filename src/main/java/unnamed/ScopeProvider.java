package unnamed;

import kotlin.jvm.functions.Function0;

// Function0 whose implementers write invoke, run, get or createDefaultValue: the defaults form a ring
// that ends at the one an implementer overrides.
public interface ScopeProvider extends Function0<Object> {
    default Object invoke() {
        return run();
    }

    default Object run() {
        return get();
    }

    default Object get() {
        return createDefaultValue();
    }

    default Object createDefaultValue() {
        return createValue();
    }

    default Object createValue() {
        // Each default calls the next, and this one calls invoke again. An implementer that
        // overrides none of them recurses until StackOverflowError.
        return invoke();
    }

    default Object provide() {
        return invoke();
    }
}
