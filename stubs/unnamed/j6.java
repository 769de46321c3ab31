// Stand-in for Mobile Ads' AdRequest under another name.
package unnamed;

public final class j6 extends AdRequest {
    public j6(i6 builder) {
        super(builder);
    }
}
