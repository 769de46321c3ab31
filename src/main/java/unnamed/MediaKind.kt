package unnamed

// The kind of media a results screen handles; its name goes into analytics events.
enum class MediaKind { IMAGE }

/**
 * It is a constant true, so no branch on it ever turns deleting off.
 */
object DeviceFeatures {
    // Deleting goes through MediaStore (or the file on disk below API 29), which every supported API level has.
    @JvmField val mediaStoreSupported = true
}
