// Stand-in for the measurement receiver's helper: keeps the receiver it serves.
package helpers;

public final class MeasurementHelper {
    public final Object owner;

    public MeasurementHelper(int kind, Object owner) {
        this.owner = owner;
    }
}
