// Stand-in for the API-level helper class that NotificationCompat touches before using API 26 notification channels; there is nothing to check.
package unnamed;

public final class NotificationApiHelper {
    public static void verify() {
    }
}
