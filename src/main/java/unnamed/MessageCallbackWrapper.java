/*
 * Wraps a TabsCallback, passing each callback on to the delegate when one is set, while also
 * feeding navigation events and messages to an ActionTracker and a SignalCollector. Every
 * navigation event updates the tracker's last navigation time. Events whose code appears in a
 * comma-separated flag list also push the tracker's resume time forward by a flagged delay, ensure
 * it has a pending task, schedule it and report a signal. messageSent is cleared on channel ready
 * and on each navigation event, and is set when an incoming JSON message passes its check.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageCallbackWrapper extends TabsCallback {
    public final AtomicBoolean messageSent = new AtomicBoolean(false);
    public final TabsCallback delegate;
    public final ActionTracker tracker;
    public final SignalCollector signals;
    public final List excludedIds;

    public MessageCallbackWrapper(ActionTracker tracker, TabsCallback delegate, SignalCollector signals) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.signals = signals;
        // The flag value is split on commas into strings, so codes are matched as text; for
        // example a flag of 5,6 matches navigation events 5 and 6 and nothing else.
        this.excludedIds = Arrays.asList(((String) FlagRegistry.instance.values.get(AdFlags.navigationEventCodes)).split(","));
    }

    @Override
    public final void onExtraCallback(String mutableName, Bundle extras) {
        TabsCallback callback = this.delegate;
        if (callback != null) callback.onExtraCallback(mutableName, extras);
    }

    @Override
    public final Bundle onExtraCallbackWithResult(String mutableName, Bundle extras) {
        TabsCallback callback = this.delegate;
        if (callback != null) return callback.onExtraCallbackWithResult(mutableName, extras);

        return null;
    }

    @Override
    public final void onResized(int parcelID, int serviceAction, Bundle extras) {
        TabsCallback callback = this.delegate;
        if (callback != null) callback.onResized(parcelID, serviceAction, extras);
    }

    @Override
    public final void onChannelReady(Bundle extras) {
        this.messageSent.set(false);
        TabsCallback callback = this.delegate;
        if (callback != null) callback.onChannelReady(extras);
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        this.messageSent.set(false);
        TabsCallback callback = this.delegate;
        if (callback != null) callback.onNavigationEvent(navigationEvent, extras);

        // This stamp uses wall-clock time, while resumeAt below uses elapsedRealtime, so the two
        // values are on different clocks.
        this.tracker.lastNavigationTime = System.currentTimeMillis();

        List excludedIds = this.excludedIds;
        if (excludedIds != null && excludedIds.contains(String.valueOf(navigationEvent))) {
            long currentTimeMillis = SystemClock.elapsedRealtime();
            AdFlag delayFlag = AdFlags.navigationDelayMs;
            int intValue = ((Integer) FlagRegistry.instance.values.get(delayFlag)).intValue();

            // For example, with elapsedRealtime at 10000 and a delay flag of 500, resumeAt becomes
            // 10500.
            this.tracker.resumeAt = currentTimeMillis + ((long) intValue);

            // The task is created once and then reused by every later matching event.
            if (this.tracker.pendingTask == null)
                this.tracker.pendingTask = new TrackerTask(this.tracker, (byte) 9);

            this.tracker.schedule();

            Pair[] pairs = {new Pair("", "")};
            SignalReporter.report(this.signals, "pact_action", pairs);
        }
    }

    @Override
    public final void onMessage(String s, Bundle extras) {
        try {
            JSONObject msg = new JSONObject(s);

            // optInt falls back to -1 when the field is absent or cannot be read as a number, so
            // only a value of 0 enters this branch.
            if (msg.optInt("", -1) == 0) {
                this.messageSent.set(true);

                Pair[] pairs = {new Pair("", "")};
                SignalReporter.report(this.signals, "pact_action", pairs);
                // getString throws JSONException if its field is missing; the catch below logs
                // that, and messageSent has already been set by then.
                this.tracker.handleMessage(msg.getString(""));
            }
        }
        catch (JSONException e) {
            AdLog.error("Message is not in JSON format: ", e);
        }

        // The delegate receives the raw message whether or not it parsed as JSON.
        TabsCallback callback = this.delegate;
        if (callback != null) callback.onMessage(s, extras);
    }

    @Override
    public final void onRelationshipResult(int relationship, Uri uri, boolean result, Bundle extras) {
        TabsCallback callback = this.delegate;
        if (callback != null) callback.onRelationshipResult(relationship, uri, result, extras);
    }
}
