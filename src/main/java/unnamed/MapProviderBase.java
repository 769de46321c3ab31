package unnamed;

import java.util.Map;

/** Dagger's AbstractMapFactory (whose constructor is not public): a provider over a map of providers. */
public abstract class MapProviderBase implements InstanceProvider<Map> {
    public final Map providers;

    protected MapProviderBase(Map providers) {
        // The map is stored as passed and not copied, so later changes to it show through.
        this.providers = providers;
    }
}
