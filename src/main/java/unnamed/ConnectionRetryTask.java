/*
 * Reports the outcome of a finished AsyncOperation as a telemetry record for one client
 * connection. onComplete runs only while the manager is active and the root config is absent or
 * enabled, and only for a connection in manager.clients that wraps a BaseClient. Limits and timing
 * come from the root config, from fixed defaults when there is none, or from the per-client policy
 * that findRetryPolicy returns for a client with connection info that is not connecting. The
 * outcome becomes a status code and an error code, is packed into a MethodCallRecord and
 * TelemetryMessage, and is posted to the manager's handler.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ConnectionRetryTask implements CompletionListener {
    public final ApiManager manager;
    /**
     * Stored as a short, so a value outside -32768..32767 wraps; 70000 becomes 4464. It is the key
     * matched against the policy's method lists and the first field of each record.
     */
    public final short retryCount;
    public final ClientKey key;
    public final long startTimeMillis;
    /**
     * Read against the realtime clock: the record's elapsed value is SystemClock.elapsedRealtime()
     * minus this field, cast to int.
     */
    public final long timeoutMillis;

    public ConnectionRetryTask(final ApiManager manager, final int retryCount, final ClientKey key, final long startTimeMillis, final long timeoutMillis) {
        this.manager = manager;
        this.retryCount = (short)retryCount;
        this.key = key;
        this.startTimeMillis = startTimeMillis;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void onComplete(final AsyncOperation task) {
        // Nothing is reported once the manager is inactive, or when a root config exists with
        // enabled false; a missing root config counts as enabled.
        if(this.manager.isActive()) {
            final RootConfig config = (RootConfig)AtomicCounterHolder.getInstance().current;
            if(config == null || config.enabled) {
                final ApiManager manager = this.manager;
                final ClientKey key = this.key;
                // Only a connection still registered under the key whose client is a BaseClient
                // produces a record; otherwise the completion is dropped silently.
                final ClientConnection connection = (ClientConnection)manager.clients.get(key);
                if(connection != null) {
                    final RemoteClient client = connection.client;
                    if(client instanceof BaseClient) {
                        final BaseClient baseClient = (BaseClient)client;
                        // Timing needs a positive start time; zero or a negative start disables it
                        // whatever the configs say.
                        boolean timingEnabled = this.startTimeMillis > 0L;
                        final short clientType = baseClient.clientType;
                        int version;
                        int periodMillis;
                        int maxCalls;
                        if(config != null) {
                            timingEnabled &= config.timingEnabled;
                            periodMillis = config.periodMillis;
                            maxCalls = config.maxCalls;
                            version = config.version;
                            // For a client that has connection info and is not connecting, the
                            // per-client policy can veto the record, and it replaces the root
                            // timing flag and call limit; the root period and version are kept.
                            if(baseClient.connectionInfo != null && !baseClient.isConnecting()) {
                                final TelemetryConfig telemetryConfig = findRetryPolicy(connection, baseClient, this.retryCount);
                                if(telemetryConfig == null) {
                                    return;
                                }
                                timingEnabled = telemetryConfig.timingEnabled && this.startTimeMillis > 0L;
                                maxCalls = telemetryConfig.maxCalls;
                            }
                        }
                        else {
                            // Without a root config, fixed defaults apply: version 0, 100 calls
                            // and a 5000 ms period, and timing depends only on the start time.
                            version = 0;
                            maxCalls = 100;
                            periodMillis = 5000;
                        }
                        // Status 100 with error -1 is what a canceled task ends with. Success
                        // gives 0 and 0, a non-API exception gives 101 and -1, and an ApiException
                        // copies its status code and takes the outcome's error code, or -1 when
                        // there is no outcome.
                        int statusCode = 100;
                        int errorCode = 0;
                        int elapsedMillis = -1;
                        if(task.isSuccessful()) {
                            statusCode = 0;
                        }
                        else if(!task.canceled) {
                            final Exception exception = task.getException();
                            if(exception instanceof ApiException) {
                                final Status status = ((ApiException)exception).s;
                                statusCode = status.s;
                                final ConnectionOutcome outcome = status.v;
                                if(outcome != null) {
                                    errorCode = outcome.errorCode;
                                }
                                else {
                                    errorCode = -1;
                                }
                            }
                            else {
                                statusCode = 101;
                                errorCode = -1;
                            }
                        }
                        else {
                            errorCode = -1;
                        }
                        long startTime;
                        long currentTimeMillis;
                        // With timing on, the record gets the stored start, the current wall-clock
                        // time and the realtime difference. For example, a stored value of 10000
                        // with elapsedRealtime at 12500 gives 2500.
                        if(timingEnabled) {
                            startTime = this.startTimeMillis;
                            final long timeoutMillis = this.timeoutMillis;
                            currentTimeMillis = System.currentTimeMillis();
                            elapsedMillis = (int)(SystemClock.elapsedRealtime() - timeoutMillis);
                        }
                        else {
                            // Without timing, both times are 0 and the elapsed value stays -1.
                            startTime = 0L;
                            currentTimeMillis = 0L;
                        }
                        final MethodCallRecord record = new MethodCallRecord(this.retryCount, statusCode, errorCode, startTime, currentTimeMillis, null, null, clientType, elapsedMillis);
                        final TelemetryMessage message = new TelemetryMessage(record, version, periodMillis, maxCalls);
                        final Handler handler = manager.handler;
                        // The record goes to the manager's handler as message 18, so it is handled
                        // on that handler's thread and not in this callback.
                        handler.sendMessage(handler.obtainMessage(18, message));
                    }
                }
            }
        }
    }

    // Returns the client's config only if the method key is allowed and the call limit is not yet reached.
    public static TelemetryConfig findRetryPolicy(final ClientConnection connection, final BaseClient client, final int retryCount) {
        final ConnectionInfo info = client.connectionInfo;
        final TelemetryConfig config;
        if(info == null) {
            config = null;
        }
        else {
            config = info.telemetryConfig;
        }
        // Missing info, a missing config and a disabled config all yield null, and onComplete then
        // drops the record.
        if(config == null) {
            return null;
        }
        if(!config.enabled) {
            return null;
        }
        final int[] includedMethods = config.includedMethods;
        int index = 0;
        // An include list, when present, wins over the exclude list: the key must appear in it,
        // and an empty include list rejects every key.
        if(includedMethods != null) {
            while(true) {
                if(index >= includedMethods.length) {
                    return null;
                }
                if(includedMethods[index] == retryCount) {
                    break;
                }
                ++index;
            }
        }
        else {
            // Without an include list, any key in the exclude list is rejected; with neither list,
            // every key passes.
            final int[] excludedMethods = config.excludedMethods;
            if(excludedMethods != null) {
                for(; index < excludedMethods.length; ++index) {
                    if(excludedMethods[index] == retryCount) {
                        return null;
                    }
                }
            }
        }
        // The limit check is strict: with maxCalls 3, call counts 0 to 2 pass and a count of 3
        // returns null.
        if(connection.callCount < config.maxCalls) {
            return config;
        }
        return null;
    }
}
