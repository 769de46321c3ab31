// Stand-in for the store that owns a CachedFileBytes file set (only its type is used).
package unnamed;

public interface BackingStore {
}
