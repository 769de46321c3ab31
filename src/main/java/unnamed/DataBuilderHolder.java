package unnamed;

/** ProtoBuilder under another name. */
public class DataBuilderHolder extends ProtoBuilder {
    /**
     * This adds nothing, and the builder starts from the given default instance.
     */
    public DataBuilderHolder(ProtoBase defaultInstance) {
        super(defaultInstance);
    }
}
