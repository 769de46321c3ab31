// Stand-in for Play services' Api: a named API with its client builders.
package unnamed;

public final class ApiInfo {
    public final String name;
    public final ResultMapper clientBuilder;
    public final ErrorMapper clientKey;

    public ApiInfo(String name, ResultMapper clientBuilder, ErrorMapper clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
