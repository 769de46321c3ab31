/*
 * Exposes the shared CountSerializer instance both as a static field and through serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public static final KSerializer INSTANCE = CountSerializer.INSTANCE;

    public final KSerializer serializer() {
        return CountSerializer.INSTANCE;
    }
}
