/*
 * Lite message whose single value is held as an Object alongside an int case field. dynamicMethod
 * answers the runtime's numbered requests with byte 1, the schema, a new message, a builder or the
 * shared default instance.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private Object value_;
    private int valueCase_ = 0;

    static {
        // The default instance is registered during class loading, so it exists before any
        // dynamicMethod call.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        LiteMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsValue.class, SettingsGroup.class});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Numbers with no case, including 2 (where method - 1 is 1), end in throw null,
                // which raises NullPointerException.
                throw null;
        }
    }
}
