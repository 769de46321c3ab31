// Stand-in for Play services' merged SafeParcel creator under another name (see dk6).
package unnamed;

public final class SafeParcelCreator<T> extends dk6<T> {
    public SafeParcelCreator(byte kind) {
        super(kind);
    }
}
