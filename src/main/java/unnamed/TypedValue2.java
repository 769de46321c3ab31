/*
 * Mutable holder of a value type, an int position and a payload. The constructor's flags argument
 * is stored as position.
 */
package unnamed;

public final class TypedValue2 {
    public TypedValue2(ValueType type, int flags, Object payload) {
        this.type = type;
        this.position = flags;
        this.payload = payload;
    }

    public final ValueType type;
    public int position;
    public Object payload;


}
