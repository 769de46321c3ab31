/*
 * Serializer for android.graphics.Rect that writes and reads its left, top, right and bottom as
 * four int elements. These sit at indices 0 to 3 of one descriptor, built once in the static
 * block. Encoding and decoding both rely on that index order, so it must stay the same in all
 * three places.
 */
package unnamed;

import android.graphics.Rect;

public final class RectSerializer
implements mz1 {
    public static final rs3 descriptor;
    public static final RectSerializer INSTANCE;

    static {
        INSTANCE = new RectSerializer();
        ps3[] typeParameters = new ps3[]{};
        // A blank serial name is rejected through ph4.n instead of building the descriptor.
        if (!s44.s0("android.graphics.Rect")) {
            v50 builder = new v50("android.graphics.Rect");
            ka3 intDescriptor = bv1.b;
            v50.a(builder, "left", intDescriptor);
            v50.a(builder, "top", intDescriptor);
            v50.a(builder, "right", intDescriptor);
            v50.a(builder, "bottom", intDescriptor);
            descriptor = new rs3("android.graphics.Rect", c54.M, builder.c.size(), dn.s0((ps3[])typeParameters), builder);
        } else {
            ph4.n("Blank serial names are prohibited");
            throw null;
        }
    }

    public RectSerializer() {
    }

    @Override
    public final void b(l44 encoder, Object rect) {
        Rect value = (Rect)rect;
        // A null rect throws NullPointerException here, before any output is written.
        value.getClass();
        rs3 desc = descriptor;
        l44 composite = encoder.a(desc);
        composite.l(0, value.left,desc);
        composite.l(1, value.top,desc);
        composite.l(2, value.right,desc);
        composite.l(3, value.bottom,desc);
        composite.v(desc);
    }

    @Override
    public final Object d(sp0 decoder) {
        rs3 desc = descriptor;
        wc0 composite = decoder.s(desc);
        // Absent fields default to 0: input holding only right 5 and bottom 7 decodes to Rect(0,
        // 0, 5, 7).
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        int index;
        // Elements are read in whatever order f returns them until -1; any index outside 0 to 3
        // throws IllegalStateException.
        while ((index = composite.f(desc)) != -1) {
            if (index == 0) {
                left = composite.q(desc, 0);
                continue;
            }
            if (index == 1) {
                top = composite.q(desc,1);
                continue;
            }
            if (index == 2) {
                right = composite.q(desc,2);
                continue;
            }
            if (index == 3) {
                bottom = composite.q(desc, 3);
                continue;
            }
            throw new IllegalStateException("Unexpected index " + index);
        }
        // The structure is closed before the Rect is built.
        composite.m(desc);
        return new Rect(left, top, right, bottom);
    }

    @Override
    public final ps3 e() {
        return descriptor;
    }
}
