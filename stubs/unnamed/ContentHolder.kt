// Stand-in for Mobile Ads' AdView under another name.
package unnamed

typealias ContentHolder = BannerAd
