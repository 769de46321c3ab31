package unnamed;

import com.google.protobuf.Internal;

/** protobuf-lite's Internal.ProtobufList. */
public interface ProtoList<E> extends Internal.ProtobufList<E> {
    /**
     * Narrowed so that copies stay ProtoList, which ProtoLists.mutableCopyOf returns.
     */
    @Override
    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
