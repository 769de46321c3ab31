// Stand-in for Mobile Ads' URL pinger: logs the ping to Logcat and sends nothing.
package unnamed;

public final class UrlPinger {
    public void ping(String url, Object headers, Object listener, Object options) {
        Logger.debug("Ping not sent: " + url);
    }
}
