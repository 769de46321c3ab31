/*
 * Keeps render passes in a bp2 list. drawPasses runs each pass in order, and removeFinished drops
 * passes whose d.a field is 0.
 */
package unnamed;

public class RenderQueues {
    public final bp2 passes = new bp2(new RenderPass[16]);
    public final ObjectPool queue = new ObjectPool(10);

    public boolean drawPasses(FrameContext frameContext, Canvas2 canvas2, Listener3 listener3, boolean z) {
        bp2 objectList = this.passes;
        Object[] passArr = objectList.s;
        int i = objectList.u;
        boolean z2 = false;
        for (int i2 = 0; i2 < i; i2++) {
            // Every pass is drawn even after an earlier one returns true; the method returns true
            // if any of them did.
            if (((RenderPass) passArr[i2]).a(frameContext, canvas2, listener3, z)) {
                z2 = true;
            }
        }
        return z2;
    }

    public void removeFinished(Listener3 listener3) {
        bp2 objectList = this.passes;
        // Walking from the end means that removing index i never shifts an entry that has not been
        // visited yet.
        for (int i = objectList.u - 1; -1 < i; i--) {
            if (((RenderPass) objectList.s[i]).d.a == 0) {
                objectList.l(i);
            }
        }
    }
}
