package unnamed;

import kotlin.Function;

/**
 * Kotlin's Function is a marker interface, so this type declares no method of its own.
 */
public interface BaseFunction extends Function<Object> {
}
