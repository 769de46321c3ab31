package unnamed;

/** Method kinds of ProtoBase.dynamicMethod are protobuf-lite's MethodToInvoke ordinals plus one. */
public final class ProtoMethodKind {
    /**
     * Kind 1 maps to ordinal 0. fromCode uses the same mapping.
     */
    public static int ordinalOf(int method) {
        return method - 1;
    }

    public static int fromCode(int method) {
        return method - 1;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
