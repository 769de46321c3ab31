/*
 * Helpers for message list fields reached by raw field offset, and argument and rounding checks
 * that throw when their condition fails.
 */
package unnamed;

public abstract class MessageUtil {
    public static final ProtoList mutableListAt(long fieldOffset, Object container) {
        // Reads the list stored at the offset in the container. An immutable list is replaced by a
        // mutable copy that is written back, so later calls find and reuse the same mutable list.
        ProtoList list = (ProtoList) UnsafeAccess.getObject(fieldOffset, container);
        if (!((ProtoFlags) list).isMutable) {
            int size = list.size();
            // An empty list gets capacity 10. Otherwise the capacity doubles, for example a size
            // of 4 gives 8.
            list = list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
            UnsafeAccess.putObject(container, fieldOffset, list);
        }
        return list;
    }

    public static void checkNonNegative(String param, long value) {
        if (value < 0) {
            // For example, param "count" with value -2 gives the message "count (-2) must be >=
            // 0".
            throw new IllegalArgumentException(param + " (" + value + ") must be >= 0");
        }
    }

    public static void checkRoundingUnnecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
