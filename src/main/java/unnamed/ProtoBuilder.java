package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/** protobuf-lite's GeneratedMessageLite.Builder for ProtoBase messages. */
public class ProtoBuilder extends GeneratedMessageLite.Builder {
    /**
     * The builder starts from the given message type's default instance.
     */
    public ProtoBuilder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
