// Stand-in for an injected provider (javax.inject.Provider) of a library component.
package unnamed;

public interface ClientProvider {
    Object get();
}
