// Stand-in for Mobile Ads' helper handed to the ad service.
package unnamed;

public final class ServiceHelper {
}
