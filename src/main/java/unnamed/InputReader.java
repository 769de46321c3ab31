package unnamed;

import com.google.protobuf.CodedInputStream;
import java.io.InputStream;

/** protobuf-lite's CodedInputStream factory. */
public final class InputReader {
    public static CodedInputStream fromStream(InputStream input) {
        // Each call makes a new reader over the stream; closing the stream stays with the caller.
        return CodedInputStream.newInstance(input);
    }
}
