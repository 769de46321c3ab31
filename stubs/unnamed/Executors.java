// Stand-in for Mobile Ads' executors under another name.
package unnamed;

public final class Executors extends AdsExecutors {
}
