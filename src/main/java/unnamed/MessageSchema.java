package unnamed;

/** The message-info triple that ProtoBase hands to protobuf-lite's newMessageInfo. */
public class MessageSchema {
    public final ProtoBase defaultInstance;
    public final String info;
    /**
     * The array is held as given and not copied, so changes to it show through.
     */
    public final Object[] objects;

    public MessageSchema(ProtoBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
