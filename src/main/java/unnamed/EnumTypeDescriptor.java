package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

// An enum's descriptor (kotlinx.serialization's EnumDescriptor): one element per constant.
public final class EnumTypeDescriptor extends GeneratedDescriptor {
    public EnumTypeDescriptor(int elementsCount, String name) {
        // The superclass takes the name first, the reverse of this constructor's order.
        super(name, elementsCount);
    }

    @Override
    public SerialKind getKind() {
        return SerialKind.ENUM.INSTANCE;
    }
}
