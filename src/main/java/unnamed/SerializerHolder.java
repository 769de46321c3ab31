package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    /**
     * Always returns the same serializer instance.
     */
    public final KSerializer serializer() {
        return CountSerializer.INSTANCE;
    }
}
