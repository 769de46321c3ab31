package unnamed;

/** ProtoBuilder under another name. */
public class ProtoEnumBuilder extends ProtoBuilder {
    /**
     * Passes the default instance straight to ProtoBuilder; it adds nothing.
     */
    public ProtoEnumBuilder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
