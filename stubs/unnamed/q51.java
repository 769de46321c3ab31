// Stand-in for Play services' Feature: a named, versioned optional module.
package unnamed;

public final class q51 {
    public final String name;
    public final long version;

    public q51(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
