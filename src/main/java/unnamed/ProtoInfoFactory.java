package unnamed;

/** MessageSchema under another name. */
public final class ProtoInfoFactory extends MessageSchema {
    /**
     * Hands the default instance, info string and objects to MessageSchema unchanged.
     */
    public ProtoInfoFactory(ProtoBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
