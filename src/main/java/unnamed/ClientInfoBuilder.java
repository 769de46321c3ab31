package unnamed;

/** ProtoBuilder under another name. */
public class ClientInfoBuilder extends ProtoBuilder {
    /**
     * Takes the message type's default instance and hands it to ProtoBuilder unchanged.
     */
    public ClientInfoBuilder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
