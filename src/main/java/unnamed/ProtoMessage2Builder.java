package unnamed;

/** ProtoBuilder under another name. */
public class ProtoMessage2Builder extends ProtoBuilder {
    /**
     * Passes the default instance straight to ProtoBuilder; it adds nothing.
     */
    public ProtoMessage2Builder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
