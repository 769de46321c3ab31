// Stand-in for the measurement service's helper: keeps the service it serves.
package helpers;

public final class ServiceDelegate {
    public final Object service;

    public ServiceDelegate(Object service) {
        this.service = service;
    }
}
