/*
 * Protobuf-lite style message holding two byte-string fields, with a shared default instance
 * registered in the static block. Setters reject null and record presence in bitField, while
 * dynamicMethod answers the runtime's requests for initialization state, schema info, new
 * instances and builders.
 */
package unnamed;

import com.google.protobuf.ByteString;
import java.util.Objects;

public final class ProtoMessage2 extends ProtoBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField;
    private ByteString primaryValue = ByteString.EMPTY;
    private ByteString secondaryValue = ByteString.EMPTY;
    private byte memoizedInitialized = 2;

    static {
        registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage2Builder newBuilder() {
        return (ProtoMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setSecondaryValue(ByteString value) {
        Objects.requireNonNull(value);
        this.secondaryValue = value;
        // Bit 2 marks the secondary field as set; bit 1 is used by setPrimaryValue.
        this.bitField |= 2;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase sub) {
        switch (SwitchMaps.indexOf(method)) {
            case 0:
                return memoizedInitialized;
            case 1:
                // Any non-null argument stores 1 and null stores 0; case 0 returns this cached
                // value.
                byte initialized = sub == null ? (byte) 0 : (byte) 1;
                memoizedInitialized = initialized;
                return null;
            case 2:
                Object[] fields = new Object[]{"", "", ""};
                ProtoMessage2 instance = DEFAULT_INSTANCE;
                return new ProtoInfoFactory(instance, "", fields);
            case 3:
                return new ProtoMessage2();
            case 4:
                // Builders start from the shared default instance, as newBuilder also does through
                // createBuilder.
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final void setPrimaryValue(ByteString value) {
        Objects.requireNonNull(value);
        this.primaryValue = value;
        this.bitField |= 1;
    }
}
