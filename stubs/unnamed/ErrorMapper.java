// Stand-in for an R8-merged lambda class (kind byte); for Play services it is an Api's client builder.
package unnamed;

public final class ErrorMapper {
    public final byte kind;

    public ErrorMapper(byte kind) {
        this.kind = kind;
    }
}
