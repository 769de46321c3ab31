// Stand-in for Mobile Ads' error status of a file request: a code and a message.
package unnamed;

public final class ErrorStatus {
    public final int code;
    public final String message;

    public ErrorStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
