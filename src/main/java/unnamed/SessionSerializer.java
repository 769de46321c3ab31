/*
 * Reads and writes Session objects as JSON text for a store that uses CorruptionException. b
 * builds the default session from the generator with a null argument. d encodes a session with
 * Session's serializer and writes its bytes in charset c50.a. h reads the whole stream, decodes it
 * with the same charset and parses it back into a Session. Any failure while reading becomes a
 * CorruptionException.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class SessionSerializer implements vs3 {
    public final SessionGenerator factory;

    public SessionSerializer(SessionGenerator factory) {
        // Rejects a null generator at construction instead of failing later in b.
        factory.getClass();
        this.factory = factory;
    }

    @Override // unnamed.vs3
    public final Object b() {
        return new Session(this.factory.a(null), null, null);
    }

    @Override // unnamed.vs3
    public final void d(Object obj, OutputWriter outputWriter) throws IOException {
        Session session = (Session) obj;
        Charset charset = c50.a;
        JsonFormat jsonFormat = JsonFormat.d;
        // The bytes use c50.a, which h also uses for decoding; changing only one side would break
        // round trips.
        final byte[] bytes = jsonFormat.b((mz1) Session.Companion.serializer(), session).getBytes(charset);
        bytes.getClass();
        outputWriter.s.write(bytes);
    }

    @Override // unnamed.vs3
    public final Object h(FileInputStream fileInputStream) throws CorruptionException {
        try {
            JsonFormat jsonFormat = JsonFormat.d;
            byte[] bytes = AppUtils.readFully(fileInputStream);
            Charset charset = c50.a;
            String str = new String(bytes, charset);
            CompatHelper compatHelper = jsonFormat.b;
            return jsonFormat.a((mz1) Session.Companion.serializer(), str);
        } catch (Exception e) {
            throw new CorruptionException("Cannot parse session data", e);
        }
    }
}
