// Stand-in for an R8-merged lambda class (kind byte); for Play services it is an Api's client builder.
package unnamed;

public final class ResultMapper {
    public final byte kind;

    public ResultMapper(byte kind) {
        this.kind = kind;
    }
}
