// Stand-in for a Mobile Ads native-ad asset type that NotificationPayload holds; nothing here reads it.
package unnamed;

public final class cy5 {
}
