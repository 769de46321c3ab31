/*
 * Lite message with four scalar fields tracked by presence bits and a repeated events list. Each
 * setter sets one bit in bitField0_ (name 1, payload 2, token 4, timestamp 8) before storing its
 * value. The events list starts as a shared empty list and is copied to a mutable one before it is
 * first changed. Instances come from the builder, the registered default instance or parseFrom,
 * and dynamicMethod serves the runtime's numbered requests.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.FileInputStream;
import java.util.Objects;

public final class UsageEventMessage extends LiteMessageBase {
    private int bitField0_;
    private String name_ = "";
    private ByteString payload_ = ByteString.EMPTY;
    private String token_ = "";
    private long timestamp_;
    private ProtoList events_ = ProtoArrayList.EMPTY;
    private static final UsageEventMessage DEFAULT_INSTANCE;

    public static UsageEventMessageBuilder newBuilder() {
        return (UsageEventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UsageEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        UsageEventMessage usageEventMessage = new UsageEventMessage();
        DEFAULT_INSTANCE = usageEventMessage;
        LiteMessageBase.registerDefaultInstance(UsageEventMessage.class, usageEventMessage);
    }

    /**
     * Parses partially from the stream, then passes the result to checkMessageInitialized before
     * casting it to this type.
     */
    public static UsageEventMessage parseFrom(FileInputStream data, ExtensionRegistryLite extensionRegistry) {
        LiteMessageBase message = LiteMessageBase.parsePartialFrom(DEFAULT_INSTANCE, InputReader.fromStream(data), extensionRegistry);

        LiteMessageBase.checkMessageInitialized(message);

        return (UsageEventMessage) message;
    }

    public final void setName(String value) {
        // A null value throws before the presence bit is set, so a failed call leaves both the bit
        // and the field unchanged.
        Objects.requireNonNull(value);
        // For example, calling setName and then setTimestamp leaves bitField0_ at 1 | 8 = 9.
        this.bitField0_ |= 1;
        this.name_ = value;
    }

    public final void setPayload(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.payload_ = value;
    }

    public final void setToken(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 4;
        this.token_ = value;
    }

    public final void setTimestamp(long value) {
        this.bitField0_ |= 8;
        this.timestamp_ = value;
    }

    public final void addEvents(UsageEvent value) {
        ProtoList elements = this.events_;
        // When isMutable is false, the list is replaced by a mutable copy before adding; later
        // adds reuse that copy.
        boolean isModifiable = ((AbstractProtoList) elements).isMutable;
        if (!isModifiable) {
            ProtoList mutableCopy = ProtoLists.mutableCopyOf(elements);
            this.events_ = mutableCopy;
        }
        this.events_.add(value);
    }

    @Override
    public final Object dynamicMethod(int data) {
        // After subtracting 1: request 1 gives byte 1, 3 the layout, 4 a new message, 5 a builder,
        // 6 the default instance and 7 defaultInstanceFor; request 2 and all others return null.
        switch (data - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new UsageEventMessage();
            case 4:
                return new UsageEventMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return LiteMessageBase.defaultInstanceFor(UsageEventMessage.class);
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", UsageEvent.class});
            default:
                return null;
        }
    }

    public final String getName() {
        return name_;
    }

    public final ByteString getPayload() {
        return payload_;
    }

    public final String getToken() {
        return token_;
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    public final ProtoList getEventsList() {
        return events_;
    }

    public final int getEventsCount() {
        return events_.size();
    }
}
