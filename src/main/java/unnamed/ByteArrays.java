package unnamed;

import com.google.protobuf.Internal;

/** protobuf-lite's empty byte array. */
public final class ByteArrays {
    /**
     * This is one shared zero-length array; having no elements, it cannot be changed through
     * writes.
     */
    public static final byte[] EMPTY = Internal.EMPTY_BYTE_ARRAY;
}
