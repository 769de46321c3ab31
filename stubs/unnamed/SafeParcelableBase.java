// Stand-in for Play services' AbstractSafeParcelable under its other name (see ParcelableBase).
package unnamed;

public abstract class SafeParcelableBase extends ParcelableBase {
}
