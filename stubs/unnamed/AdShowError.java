// Stand-in for Mobile Ads' AdError: a code and a message.
package unnamed;

public final class AdShowError {
    public static final AdShowError NO_FILL = new AdShowError(3, "No ad to show.");

    public final int code;
    public final String message;
    public final String domain = "com.google.android.gms.ads";

    public AdShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error as its details parcel carries it. */
    public AdShowError toDetails() {
        return this;
    }
}
