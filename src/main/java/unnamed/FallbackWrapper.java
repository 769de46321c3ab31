/*
 * Wraps a ProtoBase by passing it straight to the DataBuilderHolder constructor.
 */
package unnamed;

public final class FallbackWrapper extends DataBuilderHolder {

    public FallbackWrapper(ProtoBase protoBase) {
        super(protoBase);
    }
}
