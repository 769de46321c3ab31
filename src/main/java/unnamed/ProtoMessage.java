/*
 * Protocol message class whose shared default instance is registered when the class loads.
 * dynamicMethod answers the message runtime's requests for that default.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase {
    /**
     * Shared default, created before the static block registers it.
     */
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0;
    private boolean enabled;
    private boolean resize;
    private int format;
    private int maxHeight;
    private int maxWidth;
    private long timestamp;

    static {
        ProtoBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase defaultInstance) {
        // Only the initialized-state, message-info, new-instance and builder requests are answered
        switch (ProtoMethodKind.ordinalOf(method)) {
            // A byte 1 answer marks the message as initialized.
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoDefaultBuilder(DEFAULT_INSTANCE);
        }
        // Any request kind not listed gets null.
        return null;
    }
}
