package unnamed;

/** MessageSchema under another name. */
public final class MessageLayout extends MessageSchema {
    public MessageLayout(ProtoBase defaultInstance, String info, Object[] objects) {
        // All three values go to MessageSchema unchanged.
        super(defaultInstance, info, objects);
    }
}
