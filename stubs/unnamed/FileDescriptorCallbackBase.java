// Stand-in for Mobile Ads' file-descriptor callback interface, as its stub implements it.
package unnamed;

import android.os.ParcelFileDescriptor;

public abstract class FileDescriptorCallbackBase {
    public abstract void onSessionFile(ParcelFileDescriptor fileDescriptor, SessionHandle session);

    public abstract void onError(ErrorStatus status);

    public abstract void onFile(ParcelFileDescriptor fileDescriptor);
}
