package unnamed;

import kotlin.Lazy;

/**
 * This is Kotlin's Lazy with its value type fixed to Object.
 */
public interface LazyValue extends Lazy<Object> {
}
