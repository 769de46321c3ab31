package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of a saved state; kind 14 makes the int state (PlaylistState) back from its
 * parcelled int. The class is found by name, since PlaylistState is built on this one.
 */
public final class StateCreator<T> implements Parcelable.Creator<T> {
    /**
     * kind is stored, but createFromParcel and newArray ignore it: every kind makes a
     * PlaylistState.
     */
    public final byte kind;

    public StateCreator(byte kind) {
        this.kind = kind;
    }

    private static Class<?> stateClass() throws ClassNotFoundException {
        // Renaming or moving PlaylistState makes every call throw IllegalStateException.
        return Class.forName("unnamed.PlaylistState");
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel parcel) {
        try {
            // PlaylistState needs a public constructor taking an int. Exactly one int is read, so
            // the parcel must hold one int at this position.
            return (T) stateClass().getConstructor(int.class).newInstance(parcel.readInt());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        try {
            return (T[]) java.lang.reflect.Array.newInstance(stateClass(), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
