package unnamed;

/** MessageSchema under another name. */
public final class SchemaInfo extends MessageSchema {
    public SchemaInfo(ProtoBase defaultInstance, String info, Object[] objects) {
        // Passes all three arguments straight to MessageSchema.
        super(defaultInstance, info, objects);
    }
}
