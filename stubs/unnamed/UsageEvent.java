// Stand-in for a protobuf-lite message of Play services that the first commit names but lacks; it has no fields here.
package unnamed;

public final class UsageEvent extends LiteMessageBase {
    private static final UsageEvent DEFAULT_INSTANCE = new UsageEvent();

    static {
        registerDefaultInstance(UsageEvent.class, DEFAULT_INSTANCE);
    }

    public static UsageEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new UsageEvent();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return defaultInstanceOf(UsageEvent.class);
            default:
                return null;
        }
    }
}
