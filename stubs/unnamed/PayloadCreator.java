// Stand-in for Play services' merged SafeParcel creator under another name (see dk6).
package unnamed;

public final class PayloadCreator<T> extends dk6<T> {
    public PayloadCreator(byte kind) {
        super(kind);
    }
}
