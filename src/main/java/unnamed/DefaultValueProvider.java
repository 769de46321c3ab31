/*
 * Supplies a fixed default object chosen by kind: unit values, a zero dp value, zero time values,
 * an empty marker, a null object, a fresh list, or null for kinds 3 and 4. Unknown kinds fall back
 * to the unit value.
 */
package unnamed;

public final class DefaultValueProvider implements ScopeProvider {
    public final byte kind;

    public DefaultValueProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return UnitValue.INSTANCE;
            case 1:
                return new DpValue(0.0F);
            case 2:
                return UnitValue.INSTANCE;
            case 3:
            case 4:
                return null;
            case 5:
                return EmptyMarker.INSTANCE;
            case 6:
                return new TimeValue(0L);
            case 7:
                return new TimeValue(0L);
            case 8:
                return NullObject.INSTANCE;
            case 9:
                // Kind 9 creates a new DefaultList on every call, while kinds 0, 2, 5 and 8 return
                // shared singletons.
                return new DefaultList();
            default:
                return UnitValue.INSTANCE;
        }
    }
}
