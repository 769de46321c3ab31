// Stand-in for Mobile Ads' session state handed along with a file response.
package unnamed;

public final class SessionHandle {
}
