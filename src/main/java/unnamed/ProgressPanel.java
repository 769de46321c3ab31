/*
 * Composable row content that fills the available width inside one node. It lays out the first
 * item, a title, then either a progress label or an rz7.n call, and finally an action built by
 * qa6.d. The node opened with a0 stays open until p(true) at the end, so every child is emitted
 * inside it. The click action is remembered and rebuilt only when onClick, shape or items change.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressPanel implements hg1 {
    public final List items;
    public final jb0 itemContent;
    public final String title;
    public final Integer progress;
    public final gg1 onClick;
    public final mu4 shape;

    public ProgressPanel(jb0 itemContent, List items, String title, Integer progress, gg1 onClick, mu4 shape) {
        this.items = items;
        this.itemContent = itemContent;
        this.title = title;
        this.progress = progress;
        this.onClick = onClick;
        this.shape = shape;
    }

    @Override
    public final Object c(Object scopeObject, Object composerObject, Object flagsObject) {
        y70 scope = (y70) scopeObject;
        ah1 composer = (ah1) composerObject;
        int intValue = (Integer) flagsObject;
        // getClass() throws NullPointerException on a null scope, so a null scope fails before
        // anything is emitted.
        scope.getClass();
        // Bit 0, and whether bits 0 and 4 together equal 16, decide through N whether the body
        // runs or Q skips it.
        if (!composer.N(intValue & 1, (intValue & 17) != 16)) {
            composer.Q();
        } else {
            el2 modifier = el2.s;
            hl2 fillModifier = ny3.b(modifier, 1.0f);
            // The measure policy uses 8.0f in mm together with alignment tv7.D.
            pl3 measurePolicy = ol3.a(new mm(8.0f, true, new ph4((byte) 4)), tv7.D, composer, 54);
            int compositeKey = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, fillModifier);
            lc0.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(d12.k0);
            } else {
                composer.j0();
            }
            vi4.M(pz0.A, composer, measurePolicy);
            vi4.M(pz0.z, composer, locals);
            // Unlike a conditional write, the composite key from the hash of composer.T is set on
            // every pass.
            vi4.M(pz0.B, composer, Integer.valueOf(compositeKey));
            vi4.K(composer);
            vi4.M(pz0.y, composer, materialized);
            List items = this.items;
            // CollectionsKt.first throws NoSuchElementException on an empty list, so items must
            // hold at least one element; only the first is shown.
            Object firstItem = CollectionsKt.first(items);
            hl2 itemModifier = ny3.i(modifier, 108.0f);
            // The first item gets its modifier from ny3.i with 108.0f.
            this.itemContent.j(firstItem, itemModifier, composer, 48);
            s12 weight = new s12(1.0f, true);
            ez0 themeLocal = lj4.a;
            ee4 titleStyle = ((jj4) composer.j(themeLocal)).k;
            jd4.b(this.title, weight, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110588);
            Integer progress = this.progress;
            // Separate group keys keep the two branches from sharing slots; a progress of 42 is
            // shown as "42 %" in theme style m.
            if (progress != null) {
                composer.W(1976231311);
                jd4.b(progress + " %", null, 0L, 0L, qd1.x, 0L, null, 0L, 0, false, 0, 0, ((jj4) composer.j(themeLocal)).m, composer, 0x180000, 0, 131006);
                composer.p(false);
            } else {
                composer.W(1976404136);
                rz7.n(null, null, 0L, null, null, composer, 0, 31);
                composer.p(false);
            }
            final gg1 w = this.onClick;
            boolean f = composer.f(w);
            final mu4 x = this.shape;
            // The | keeps all three change checks running rather than stopping at the first true
            // one.
            boolean h = f | composer.h(x) | composer.h(items);
            Object rememberedValue = composer.K();
            if (h || rememberedValue == qc0.a) {
                rememberedValue = new qu(w, x, items, (byte) 9);
                composer.g0(rememberedValue);
            }
            qa6.d((Function0<Object>) rememberedValue, null, false, null, null, vn0.C, composer, 1572864, 62);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
