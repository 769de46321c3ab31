package unnamed;

public final class SerializerHolder {
    /**
     * Always returns the same serializer instance.
     */
    public final ValueSerializer serializer() {
        return CountSerializer.INSTANCE;
    }
}
