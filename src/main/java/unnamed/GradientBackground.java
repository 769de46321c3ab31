/*
 * Composable content lambda that emits one layout node. The node's modifier comes from ny3.l with
 * a fixed 40 and the given width and is passed through jn5.G with jg4.a. The node then renders
 * modifier's content with the color and a themed text style provided to it.
 */
package unnamed;

import kotlin.Unit;

public final class GradientBackground implements gg1 {
    public final float width;
    public final long color;
    public final jb0 modifier;
    public GradientBackground(float width, long color, jb0 modifier) {
        this.width = width;
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object l(Object composerObject, Object changed) {
        ah1 composer = (ah1) composerObject;
        int flags = ((Number) changed).intValue();
        // Runs the body unless composer.N, given bit 0 of flags and whether the low two bits equal
        // 2, reports it may skip; Q then skips.
        if (!composer.N((flags & 1), ((flags & 3) != 2))) {
            composer.Q();
        } else {
            s03 shape = jg4.a;
            float h = width;
            el2 base = el2.s;
            hl2 boxModifier = jn5.G(ny3.l(base, 40.0f, h, 8), jg4.a);
            me2 measurePolicy = tz.c(tv7.t, false);
            final int compositeKey = vi4.t(composer);
            g53 locals = composer.l();
            boxModifier = e55.r(composer, boxModifier);
            lc0.c.getClass();
            composer.a0();
            // While inserting (composer.S), a new node is created with d12.k0; otherwise the
            // existing node is reused via j0.
            if (composer.S) {
                composer.k(d12.k0);
            } else {
                composer.j0();
            }
            vi4.M(pz0.A, composer, measurePolicy);
            vi4.M(pz0.z, composer, locals);
            // The composite key is written only on insert or when the slot no longer matches it.
            if (composer.S || !jw1.g(composer.K(), compositeKey)) {
                yj0.m(compositeKey, composer, compositeKey,pz0.B);
            }
            vi4.M(pz0.y, composer, boxModifier);
            bd3[] provided = new bd3[2];
            ee4 textStyle = lj4.a(kf6.E, composer);
            // Index 0 provides the color wrapped in h70 and index 1 the style read from lj4.a,
            // both visible to the content drawn by jn5.d.
            provided[0] = nh0.a.a(new h70(color));
            provided[1] = jd4.a.a(textStyle);
            jn5.d(provided, modifier, composer, 8);
            // Closes the node opened by a0.
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
