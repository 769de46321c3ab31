/*
 * Map provider whose get() calls every InstanceProvider in its providers map on each call. It
 * collects each key and value into a new map sized for the provider count and returns that map
 * read-only. create hands out a ProviderMapBuilder for the given size.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ProviderMap extends MapProviderBase {
    public static final int NONE;

    static {
        NONE = 0;
        ConstantFactory.of(Collections.EMPTY_MAP);
    }

    public static ProviderMapBuilder create(int size) {
        return new ProviderMapBuilder(size);
    }

    @Override
    public final Map get() {
        Map providers = this.providers;
        Map<Object, Object> values = MapSizing.newMap(providers.size());
        for (Map.Entry entry : (Set<Map.Entry>) providers.entrySet()) {
            Object key = entry.getKey();
            Object value = ((InstanceProvider) entry.getValue()).get();
            values.put(key, value);
        }
        return Collections.unmodifiableMap(values);
    }

    public ProviderMap(LinkedHashMap map) {
        super(map);
    }
}
