/*
 * Boolean supplier that reports whether a source's key matches the key held by its lazily obtained
 * value. Kinds 0 and 1 return false for a null source and otherwise delegate to a new kind-2
 * instance. Kind 2 compares source.key with the value's wrapper keyRef through objectsEqual.
 */
package unnamed;

public final class FlagSupplier implements ScopeProvider {
    public final byte kind;
    public final KeySource source;

    public FlagSupplier(KeySource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        boolean result = false;
        KeySource sourceHolder = this.source;
        switch (kind) {
            case 0:
                return sourceHolder != null ? ((Boolean) new FlagSupplier(sourceHolder, (byte) 2).get()).booleanValue() : result;
            case 1:
                return sourceHolder != null ? ((Boolean) new FlagSupplier(sourceHolder, (byte) 2).get()).booleanValue() : result;
            default: {
                // Kind 2 dereferences source directly, so it needs a non-null source. A missing
                // holder or wrapper makes source.key get compared against null.
                KeyToken keyToken = sourceHolder.key;
                KeyValueHolder valueHolder = (KeyValueHolder) sourceHolder.lazyValue.getValue();
                KeyWrapper wrapper;
                KeyToken keyToken2;
                if (valueHolder != null && (wrapper = valueHolder.wrapper) != null) {
                    keyToken2 = wrapper.keyRef;
                } else {
                    keyToken2 = null;
                }

                return ComposeSupport.objectsEqual(keyToken, keyToken2);
            }
        }
    }
}
