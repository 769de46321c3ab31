package unnamed;

import java.util.HashMap;

/**
 * Callback that receives a settings map.
 */
public interface MapCallback {
    void deliver(HashMap settings);
}
