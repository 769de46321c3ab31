// Stand-in for the remote service's binder interface of Play services (RemoteServiceInterface).
package unnamed;

public interface RemoteService extends RemoteServiceInterface {
}
