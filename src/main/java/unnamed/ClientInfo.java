/*
 * Protobuf-style message with name, value and info fields, where each setter records the field's
 * presence in a bit field. A static default instance is registered with k55.o when the class
 * loads. That instance backs newBuilder and every branch of the dispatch method s that returns it.
 */
package unnamed;

public final class ClientInfo extends k55 {
    private static final ClientInfo DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoEnumMessage info;
    private String name = "";
    private String value = "";

    static {
        ClientInfo clientInfo = new ClientInfo();
        DEFAULT_INSTANCE = clientInfo;
        k55.o(ClientInfo.class, clientInfo);
    }

    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.j();
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object s(int i) {
        // Codes are shifted down by one: 1 returns the byte 1, 3 a k75 built from the default
        // instance, 4 a fresh ClientInfo, 5 a builder, 6 the default instance and 7 the result of
        // k55.m; 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new k75(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ClientInfo();
            case 4:
                return new ClientInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return k55.m(ClientInfo.class);
            default:
                return null;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        // getClass throws NullPointerException for a null string before the bit field or the name
        // changes.
        str.getClass();
        // Presence bits are 1 for name, 2 for info and 4 for value.
        this.bitField0 |= 1;
        this.name = str;
    }

    public final void setInfo(ProtoEnumMessage protoEnumMessage) {
        // Unlike the string setters, there is no null check here, so a null info is stored and bit
        // 2 is still set.
        this.info = protoEnumMessage;
        this.bitField0 |= 2;
    }

    public final void setValue(String str) {
        str.getClass();
        this.bitField0 |= 4;
        this.value = str;
    }
}
