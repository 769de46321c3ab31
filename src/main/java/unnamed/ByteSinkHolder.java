/*
 * Holds one okio Buffer that is created with the holder and never reassigned.
 */
package unnamed;

import okio.Buffer;

public final class ByteSinkHolder {
    public final Buffer buffer = new Buffer();
}
