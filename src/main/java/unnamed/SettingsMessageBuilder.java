package unnamed;

/** ProtoBuilder under another name. */
public class SettingsMessageBuilder extends ProtoBuilder {
    /**
     * This adds no behaviour; defaultInstance goes straight to ProtoBuilder.
     */
    public SettingsMessageBuilder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
