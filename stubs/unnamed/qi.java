// Stand-in for Play services' Api.ApiOptions: "no options".
package unnamed;

public final class qi {
    public static final qi a = new qi();
}
