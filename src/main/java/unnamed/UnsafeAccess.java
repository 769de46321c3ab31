package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** The JDK's sun.misc.Unsafe instance and protobuf's object field access through it. */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = load();

    private static Unsafe load() {
        try {
            // Unsafe has no public accessor, and its single instance sits in the private static
            // field theUnsafe.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failure surfaces when the class loads, and later uses of the class then get
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * offset must come from objectFieldOffset for a field of target's class, or the result is
     * undefined.
     */
    public static Object getObject(long offset, Object target) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
