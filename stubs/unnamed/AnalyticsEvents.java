// Stand-in for Firebase Analytics' ktx logEvent helper under another name.
package unnamed;

public final class AnalyticsEvents extends AnalyticsUtils {
}
