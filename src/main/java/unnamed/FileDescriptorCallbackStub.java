/*
 * Adapts file-descriptor callbacks into FileResponseListener calls. Each received descriptor is
 * wrapped in a ParcelFileDescriptor.AutoCloseInputStream, so closing the stream also closes the
 * descriptor. That stream is paired with a session handle in a FileResponse. Errors become a zzaz
 * built from the status code and message.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzaz;

public final class FileDescriptorCallbackStub extends FileDescriptorCallbackBase {

    public final FileResponseListener listener;
    public final SessionHandle callback;

    @Override
    public final void onSessionFile(ParcelFileDescriptor fileDescriptor, SessionHandle sessionState) {
        // This path uses the session handle delivered with the file, not the one stored at
        // construction.
        FileResponse deflateSessionStateCallback = new FileResponse(new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor), sessionState);
        this.listener.onResponse(deflateSessionStateCallback);
    }

    @Override
    public final void onError(ErrorStatus status) {
        String errorMessage = status.message;
        int errorCode = status.code;

        zzaz deflateZzawError = new zzaz(errorCode, errorMessage);
        this.listener.onError(deflateZzawError);
    }

    @Override
    public final void onFile(ParcelFileDescriptor fileDescriptor) {
        // onFile receives no session handle, so the one given at construction is used.
        FileResponse deflateImmediateResponseData = new FileResponse(new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor), this.callback);
        this.listener.onResponse(deflateImmediateResponseData);
    }

    public FileDescriptorCallbackStub(FileResponseListener responseListener, SessionHandle sessionState) {
        this.listener = responseListener;
        this.callback = sessionState;
    }

}
