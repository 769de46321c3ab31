// Stand-in for the measurement runtime's component registry: gives each component its host.
package unnamed;

public final class MeasurementRegistry {
    public final MeasurementHost host;

    public MeasurementRegistry(MeasurementHost host) {
        this.host = host;
    }
}
