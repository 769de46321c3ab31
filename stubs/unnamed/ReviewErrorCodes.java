// Stand-in for Play In-App Review's error-code tables: a message and a doc anchor per code.
package unnamed;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> DOC_URLS = new HashMap<>();

    static {
        // This stub lists only code -1. The library's table also holds its other review error
        // codes.
        MESSAGES.put(-1, "The Play Store app is not available.");
        DOC_URLS.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
