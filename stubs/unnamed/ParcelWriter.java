// Stand-in for Play services' SafeParcelWriter (numbered fields in a framed block), plus the other static helpers R8 merged under this name.
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Process;
import java.util.ArrayList;
import java.util.Collection;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public class ParcelWriter {
    public static PendingConnection newPendingConnection() {
        return new PendingConnection();
    }

    private static final int LONG_SIZE = 0xFFFF;

    // Writes a field header: id in the low 16 bits, the size above, or a marker and the size after it.
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        if (size >= LONG_SIZE) {
            parcel.writeInt(LONG_SIZE << 16 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    // Opens a block whose size is filled in by finishHeader; returns the block's start.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(LONG_SIZE << 16 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        int start = beginHeader(parcel, id);
        parcel.writeByteArray(value);
        finishHeader(parcel, start);
    }

    // Reads a block header and returns the position where the block ends.
    public static int beginRead(Parcel parcel) {
        // The header's id is read and dropped here, unlike SafeParcelReader, which throws
        // ParseException if it is not an object header.
        parcel.readInt();
        int size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    // Reads a field header and returns the field id.
    public static int readFieldHeader(Parcel parcel) {
        int header = parcel.readInt();
        if (header >>> 16 == LONG_SIZE) {
            parcel.readInt();
        }
        return header & 0xFFFF;
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static int checkPermission(Context context, String permission) {
        // As ContextCompat: below API 33 the notification permission is whether notifications are enabled.
        if (Build.VERSION.SDK_INT < 33 && "android.permission.POST_NOTIFICATIONS".equals(permission)) {
            return context.getSystemService(NotificationManager.class).areNotificationsEnabled() ? 0 : -1;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static CompletableDeferred<Object> newDeferred() {
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }
}
