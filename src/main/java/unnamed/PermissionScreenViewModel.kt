package unnamed

import androidx.lifecycle.ViewModel

/** The permission screen's state: what it asks for, and a message to show once (null when none). */
class PermissionScreenViewModel : ViewModel() {
    @JvmField val permissionsRequester = Requester()
    /**
     * Starts null, so no message shows until one is emitted.
     */
    @JvmField val messages = Emitter(null, null, 0)

    class Requester {
        var permissions: ImagePermissions? = null
    }
}
