// Stand-in for Mobile Ads' file response: the stream and its session state.
package unnamed;

import java.io.InputStream;

public final class FileResponse {
    public final InputStream stream;
    public final SessionHandle session;

    public FileResponse(InputStream stream, SessionHandle session) {
        this.stream = stream;
        this.session = session;
    }
}
