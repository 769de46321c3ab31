package unnamed;

/** ProtoMethodKind.ordinalOf under another name. */
public final class SwitchMaps {
    /**
     * Returns ProtoMethodKind.ordinalOf(method) unchanged.
     */
    public static int indexOf(int method) {
        return ProtoMethodKind.ordinalOf(method);
    }
}
