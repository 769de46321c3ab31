// Stand-in for Play services' ConnectionResult: the error code of a failed connection.
package unnamed;

public final class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}
