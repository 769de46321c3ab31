/*
 * Marker interface that adds nothing to the lifecycle observer it extends.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface Effect extends DefaultLifecycleObserver {
}
