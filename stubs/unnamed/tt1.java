// Stand-in for androidx.core.graphics.Insets.
package unnamed;

public final class tt1 {
    public static final tt1 NONE = new tt1(0, 0, 0, 0);
    public final int left, top, right, bottom;

    public tt1(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Insets.max: the larger of each side.
    public static tt1 a(tt1 x, tt1 y) {
        return new tt1(Math.max(x.left, y.left), Math.max(x.top, y.top), Math.max(x.right, y.right), Math.max(x.bottom, y.bottom));
    }
}
