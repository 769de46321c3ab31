// Stand-in for DataStore's UncloseableOutputStream: a serializer writes through it, and only the store closes the file.
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class OutputWriter extends OutputStream {
    public final FileOutputStream s;

    public OutputWriter(FileOutputStream stream) {
        this.s = stream;
    }

    @Override
    public void write(int b) throws IOException {
        s.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        s.write(bytes, off, len);
    }

    @Override
    public void flush() throws IOException {
        s.flush();
    }

    @Override
    public void close() {
    }
}
