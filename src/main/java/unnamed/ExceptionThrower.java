/*
 * Static helpers that each build and throw one exception type, plus a kind-tagged instance that
 * serves three callback interfaces. Checked exceptions such as RemoteException, IOException and
 * GeneralSecurityException leave methods that have no throws clause: each is caught and passed
 * through rethrow, whose erased generic cast lets the original object escape unchanged. The
 * instance ignores failures, matches two items by giving the first item's value to the second, and
 * picks a TransportRegistrar factory by kind.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzhqp;
import com.google.android.gms.internal.ads.zziht;
import com.google.android.gms.internal.ads.zzihu;
import com.google.android.gms.internal.measurement.zzagk;
import com.google.android.gms.internal.measurement.zzagl;
import com.google.android.gms.internal.play_billing.zzhb;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class ExceptionThrower implements FailureListener, MatchPredicate, ComponentCreator {
    public final byte kind;

    public ExceptionThrower(byte kind) {
        this.kind = kind;
    }

    public static void throwDefault() throws zzagk {
        throw new zzagk();
    }

    public static void throwNullSubfield(int index, int subfieldId, Object subfieldValue) {
        // The index argument only sets the builder's initial capacity and never appears in the
        // message; id 3 with value null gives "Source subfield 3 is present but null: null".
        StringBuilder sb = new StringBuilder(index);
        sb.append("Source subfield ");
        sb.append(subfieldId);
        sb.append(" is present but null: ");
        sb.append(subfieldValue);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwNullSubfieldValue(int subfieldId, Object subfietdValue) {
        String message = "Source subfield " + subfieldId + " is present but null: " + subfietdValue.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(Object message, String prefix) {
        // The prefix comes first, so prefix "bad: " and message 7 give "bad: 7".
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(message);
        String fullMessage = sb.toString();
        throw new IllegalArgumentException(fullMessage.toString());
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwWrapped(Throwable t) {
        throw new zzhqp(t);
    }

    public static void throwRemoteException() {
        try {
            // The try/catch only routes the checked exception through rethrow; the throw in the
            // catch never completes and just satisfies the compiler.
            throw new RemoteException();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIoException(Object message, String prefix) {
        try {
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(message);
            throw new IOException(sb.toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwPlayException(String message) throws zzhb {
        throw new zzhb(message);
    }

    public static void throwIllegalState(Throwable t) {
        throw new IllegalStateException(t);
    }

    public static void throwInternal() throws zziht {
        throw new zziht();
    }

    public static void throwGeneralSecurity(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwCryptoException(String message) {
        try {
            throw new zzihu(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwCodedException(String message) {
        try {
            throw new zzagl(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public boolean test(MatchItem first, MatchItem second) {
        // Order matters: the second item judges the first item's value.
        return second.matches(first.getValue());
    }

    @Override
    public Object create(ComponentHost host) {
        // Kind 2 maps to factory c, kind 3 to b, and every other kind, including 0 and 1, to a.
        switch (this.kind) {
            case 2:
                return TransportRegistrar.c(host);
            case 3:
                return TransportRegistrar.b(host);
            default:
                return TransportRegistrar.a(host);
        }
    }
    
    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at run time, so it never fails and th is thrown as is; callers
        // write throw rethrow(th) so the compiler sees the branch end.
        throw (T) th;
    }
}
