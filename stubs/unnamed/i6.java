// Stand-in for Mobile Ads' AdRequest.Builder under another name.
package unnamed;

public final class i6 extends RequestBuilder {
    public i6(byte kind) {
    }
}
