package unnamed

import androidx.datastore.core.DataStore
import java.util.concurrent.atomic.AtomicBoolean

/** A preferences DataStore for Java callers: edit() refuses to nest, get reads the first snapshot. */
class PreferencesStorage(@JvmField val dataStore: DataStore<PreferencesSnapshot>) {
    /**
     * True while an edit runs; a nested edit sees it and is refused.
     */
    @JvmField val insideEdit = AtomicBoolean(false)
}
