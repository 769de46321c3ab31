package unnamed

// The actions of the results screen's menu, in the order the activity lists them; each object is one action.
interface ResultChecker

// Open the one selected result in a viewer.
object LegacyChecker : ResultChecker

// Share the selected results.
object DefaultChecker : ResultChecker

// Replace the originals with the compressed files (API 30+).
object ScopedStorageChecker : ResultChecker

// Delete the selected results.
object MediaStoreChecker : ResultChecker

// Rename the one selected result.
object FileProviderChecker : ResultChecker

// Move the selected results to a folder the user picks.
object FallbackChecker : ResultChecker

// The same actions under the names the menu builder compares them by.
class OpenAction {
    companion object {
        /**
         * The same object as LegacyChecker, so a comparison by identity matches under either name.
         * Each INSTANCE below aliases the checker above it in the same way.
         */
        @JvmField val INSTANCE = LegacyChecker
    }
}

class ShareAction {
    companion object {
        @JvmField val INSTANCE = DefaultChecker
    }
}

class ReplaceAction {
    companion object {
        @JvmField val INSTANCE = ScopedStorageChecker
    }
}

class DeleteAction {
    companion object {
        @JvmField val INSTANCE = MediaStoreChecker
    }
}

class RenameAction {
    companion object {
        @JvmField val INSTANCE = FileProviderChecker
    }
}

class MoveAction {
    companion object {
        @JvmField val INSTANCE = FallbackChecker
    }
}
