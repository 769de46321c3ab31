package unnamed;

import dagger.internal.DaggerCollections;
import java.util.LinkedHashMap;

/** Dagger's presized LinkedHashMap. */
public final class MapSizing {
    public static <K, V> LinkedHashMap<K, V> newMap(int expectedSize) {
        // The map is sized so expectedSize entries fit without a rehash, and it keeps insertion
        // order.
        return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
