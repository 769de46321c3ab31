package unnamed;

/** ProtoBuilder under another name. */
public class UsageEventMessageBuilder extends ProtoBuilder {
    public UsageEventMessageBuilder(ProtoBase defaultInstance) {
        // The default instance goes to ProtoBuilder unchanged.
        super(defaultInstance);
    }
}
