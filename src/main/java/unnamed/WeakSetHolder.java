/*
 * Class loading runs a static block that creates a weak-keyed set from a new WeakHashMap.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }

}
