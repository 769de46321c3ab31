package unnamed

// An app of the maker's catalog, by the package names it ships under.
class AppEntry(@JvmField val packageNames: List<String>)

// The catalog the results screen looks this app up in; this build lists no apps.
object AppCatalog {
    /**
     * The list is empty, so any lookup of this app by package name finds nothing.
     */
    @JvmField val entries: List<AppEntry> = emptyList()
}
