package unnamed;

/** protobuf-lite's mutableCopy of a ProtoList. */
public final class ProtoLists {
    public static ProtoList mutableCopyOf(ProtoList list) {
        int size = list.size();
        // An empty list gets capacity 10 and any other doubles: size 4 gives 8.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }
}
