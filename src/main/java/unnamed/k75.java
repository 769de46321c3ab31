package unnamed;

/** MessageSchema under another name. */
public final class k75 extends MessageSchema {
    /**
     * Hands the instance, info and objects to MessageSchema unchanged.
     */
    public k75(ProtoBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
