// Stands in for Compose's PlatformOptimizedCancellationException: a CancellationException without a stack trace.
package androidx.compose.runtime.internal;

import java.util.concurrent.CancellationException;

public class PlatformOptimizedCancellationException extends CancellationException {
    public PlatformOptimizedCancellationException(String message) { super(message); }

    @Override
    public synchronized Throwable fillInStackTrace() { return this; }
}
