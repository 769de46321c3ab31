// Stand-in for Play services' merged SafeParcel creator under another name (see dk6).
package unnamed;

public final class IntParcelableCreator<T> extends dk6<T> {
    public IntParcelableCreator(byte kind) {
        super(kind);
    }
}
