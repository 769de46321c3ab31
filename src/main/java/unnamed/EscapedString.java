/*
 * A primitive value wrapping text and a flag that decides whether toString returns the text quoted
 * through StringEscaper or unchanged. Equality requires exactly the same class and an equal flag
 * and text.
 */
package unnamed;

public final class EscapedString extends PrimitiveValue {
    public final boolean escaped;
    public final String text;

    public EscapedString(String str, boolean z) {
        super();
        // Null text throws NullPointerException before any field is set.
        str.getClass();
        this.escaped = z;
        this.text = str.toString();
    }

    @Override // unnamed.PrimitiveValue
    public final String getText() {
        return this.text;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && EscapedString.class == obj.getClass()) {
                EscapedString escapedString = (EscapedString) obj;
                if (this.escaped == escapedString.escaped && ComposeSupport.objectsEqual(this.text, escapedString.text)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes the flag's hash times 31 with the text hash, using the same two fields that equals
        // compares.
        return this.text.hashCode() + (Boolean.hashCode(this.escaped) * 31);
    }

    public final String toString() {
        if (this.escaped) {
            StringBuilder sb = new StringBuilder();
            StringEscaper.appendQuoted(this.text, sb);
            return sb.toString();
        }
        return this.text;
    }
}
