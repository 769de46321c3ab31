// Stand-in for Play services' AppSetIdClient interface.
package unnamed;

public interface am {
    pz8 getAppSetId();
}
