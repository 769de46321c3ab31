package unnamed;

/** ProtoBuilder under another name. */
public class ProtoDefaultBuilder extends ProtoBuilder {
    /**
     * Passes the default instance straight to ProtoBuilder; it adds nothing.
     */
    public ProtoDefaultBuilder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
