package unnamed;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

// kotlinx.serialization's PluginGeneratedSerialDescriptor: elements are added one by one.
public class GeneratedDescriptor extends PluginGeneratedSerialDescriptor implements ElementDescriptor {
    public GeneratedDescriptor(String name, int elementsCount) {
        // No generated serializer is attached; the element count is fixed here.
        super(name, null, elementsCount);
    }
}
