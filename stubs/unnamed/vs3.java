// Stand-in for androidx.datastore.core.Serializer: b is defaultValue, d writeTo, h readFrom.
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public interface vs3 {
    Object b();

    void d(Object value, OutputWriter output) throws IOException;

    Object h(FileInputStream input) throws IOException;
}
