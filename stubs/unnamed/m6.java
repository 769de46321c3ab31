// Stand-in for Mobile Ads' AdSize: width and height in dp, with its adaptive flags.
package unnamed;

public final class m6 {
    public static final m6 k = new m6(-3, -4);
    public static final m6 i = k;

    public final int a;
    public final int b;
    public boolean d;
    public boolean e;
    public int f;

    public m6(int width, int height) {
        a = width;
        b = height;
    }
}
