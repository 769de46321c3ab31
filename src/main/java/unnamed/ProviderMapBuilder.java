package unnamed;

import dagger.internal.DaggerCollections;
import java.util.LinkedHashMap;

/** Dagger's map-factory builder: the providers collected for ProviderMap. */
public final class ProviderMapBuilder {
    public final LinkedHashMap providers;

    public ProviderMapBuilder(int size) {
        // Sized for the expected count so filling it needn't rehash. It keeps insertion order.
        this.providers = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }
}
