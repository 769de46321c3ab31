// Stand-in for Mobile Ads' signal collector that custom-tab events are reported to.
package unnamed;

public final class SignalCollector {
}
