package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Function0 under its obfuscated name.
 */
public interface qf1 extends Function0<Object> {
}
