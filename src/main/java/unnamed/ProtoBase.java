package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** protobuf-lite's GeneratedMessageLite as the messages call it: method kinds are numbered from 1. */
public abstract class ProtoBase extends GeneratedMessageLite {
    /**
     * Default instances by message class, filled by registerDefaultInstance. An unregistered class
     * gives null here.
     */
    private static final Map<Class<?>, ProtoBase> DEFAULTS = new ConcurrentHashMap<>();

    /**
     * The messages' side of dynamicMethod: method is MethodToInvoke's ordinal plus one, so ordinal
     * 0 arrives as 1.
     */
    public abstract Object dynamicMethod(int method, ProtoBase argument);

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument, Object unused) {
        // The argument must be a ProtoBase or null, otherwise the cast throws ClassCastException.
        Object result = dynamicMethod(method.ordinal() + 1, (ProtoBase) argument);
        // Only a MessageSchema result is turned into protobuf's message info. Every other result
        // passes through unchanged.
        if (result instanceof MessageSchema) {
            MessageSchema schema = (MessageSchema) result;
            return newMessageInfo(schema.defaultInstance, schema.info, schema.objects);
        }
        return result;
    }

    protected static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        GeneratedMessageLite.registerDefaultInstance(type, defaultInstance);
        // Registered with protobuf-lite as well, so both lookups see the same instance. A later
        // registration of the same class replaces the earlier one.
        DEFAULTS.put(type, (ProtoBase) defaultInstance);
    }

    // The parser of a registered message type.
    public static Object defaultInstanceOf(Class type) {
        return new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULTS.get(type));
    }

    public static Object defaultInstanceFor(Class type) {
        return defaultInstanceOf(type);
    }

    public static <T extends ProtoBase> T parsePartialFrom(T defaultInstance, CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            // Partial parse: missing required fields don't fail here. checkMessageInitialized
            // checks them.
            return (T) defaultInstance.getParserForType().parsePartialFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is an IOException. It is wrapped unchecked so callers
            // need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static <T extends ProtoBase> T checkMessageInitialized(T message) {
        // False while any required field is unset.
        if (!message.isInitialized()) {
            throw new UninitializedMessageException(message);
        }
        return message;
    }
}
