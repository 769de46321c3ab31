// Stands in for Compose's Alignment companion (TopStart ... End) under an obfuscated name.
package unnamed;

import static android.view.Gravity.*;

public final class tv7 {
    public static final Align t = new Align(TOP | START), u = new Align(TOP | CENTER_HORIZONTAL), v = new Align(TOP | END),
            w = new Align(CENTER_VERTICAL | START), x = new Align(CENTER), y = new Align(CENTER_VERTICAL | END),
            z = new Align(BOTTOM | START), A = new Align(BOTTOM | CENTER_HORIZONTAL), B = new Align(BOTTOM | END),
            C = new Align(TOP), D = new Align(CENTER_VERTICAL), E = new Align(BOTTOM),
            F = new Align(START), G = new Align(CENTER_HORIZONTAL), H = new Align(END);
}
