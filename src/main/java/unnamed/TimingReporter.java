/*
 * Collects timestamped events that each point to a parent event, then turns them into compact
 * timing strings. addEvent appends under lock. buildTimingString reports each event's offset from
 * its parent as name.duration, can group child names by parent with wall-clock parent times, and
 * then clears the list. mergeParam combines values into params under the same lock using a per-key
 * merger from the registry. createRootEvent gives a parent stamped with elapsed realtime, which
 * the durations and the wall-clock conversion rely on.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class TimingReporter {
    /**
     * Guarded by lock and emptied by every buildTimingString call, so each event is reported once.
     */
    public final LinkedList events = new LinkedList ();
    public final LinkedHashMap params = new LinkedHashMap();
    public final Object lock = new Object();

    /**
     * action is always make_wv, and the argument is stored as ad_format. LinkedHashMap keeps
     * insertion order.
     */
    public TimingReporter(String action) {
        params.put("action", "make_wv");
        params.put("ad_format", action);
    }

    public final void addEvent(TimingEvent event, long timestamp, String... names) {
        synchronized (lock) {
            // Only the first name is used, and a call with no names throws
            // ArrayIndexOutOfBoundsException.
            String name = names[0];
            TimingEvent newEvent = new TimingEvent(timestamp, name, event);
            events.add(newEvent);
        }
    }

    public final TimingResult buildTimingString() {
        // Read once before locking, so one build uses a single flag value. A null or non-Boolean
        // flag makes the cast or unboxing throw.
        boolean isEnabled = (boolean) FlagsHolder.settings.flagProvider.getFlag(FlagKeys.TIMING_DETAILS_FLAG);
        StringBuilder firstEventsBuilder = new StringBuilder();
        HashMap parentEventsMap = new HashMap();

        synchronized (lock) {
            LinkedList eventList = events;
            for (TimingEvent event : (LinkedList<TimingEvent>) eventList) {
                long time = event.time;
                String name = event.name;
                TimingEvent parent = event.parent;

                // Events without a parent, such as roots, or with a non-positive time are skipped.
                // Example: parent at 1000 and event a at 1250 append a.250 and a comma.
                if (parent != null && time > 0) {
                    long duration = time - parent.time;
                    firstEventsBuilder.append(name).append('.').append(duration).append(',');

                    if (isEnabled) {
                        // Children are grouped by their parent's time, so two parents with equal
                        // timestamps share one entry. Later names join with '+', giving a+b.
                        if (!parentEventsMap.containsKey(parent.time)) {
                            long parentTime = parent.time;
                            StringBuilder eventBuilder = new StringBuilder(name);
                            parentEventsMap.put(parentTime, eventBuilder);
                        } else {
                            StringBuilder eventBuilder = (StringBuilder) parentEventsMap.get(parent.time);
                            eventBuilder.append('+').append(name);
                        }
                    }
                }
            }

            events.clear();

            String appState = null;
            if (!TextUtils.isEmpty(appState)) {
                firstEventsBuilder.append(appState);
            } else if (firstEventsBuilder.length() > 0) {
                // Drops the trailing comma, so a.250,b.400, becomes a.250,b.400. An empty builder
                // is left alone.
                firstEventsBuilder.setLength(firstEventsBuilder.length() - 1);
            }

            StringBuilder secondEventsBuilder = new StringBuilder();
            if (isEnabled) {
                Set parentEventsSet = parentEventsMap.entrySet();
                for (Object entryObj : parentEventsSet) {
                    Map.Entry entry = (Map.Entry<?, ?>) entryObj;
                    secondEventsBuilder.append((CharSequence) entry.getValue()).append('.');
                    // Example: key 5000, elapsedRealtime 9000 and currentTime 1000000 give 996000,
                    // the wall-clock time of the parent stamp. HashMap order makes the entry order
                    // unspecified.
                    long key = (long) entry.getKey();
                    long currentTime = System.currentTimeMillis();
                    // converts the elapsed-realtime key into wall-clock time
                    secondEventsBuilder.append(key - SystemClock.elapsedRealtime() + currentTime).append(',');
                }

                if (secondEventsBuilder.length() > 0) {
                    secondEventsBuilder.setLength(secondEventsBuilder.length() - 1);
                }
            }

            TimingResult result = null;
            // With the flag off, the second string is null rather than empty.
            if (isEnabled) {
                String secondEventsString = secondEventsBuilder.toString();
                String firstEventsString = firstEventsBuilder.toString();
                result = new TimingResult(firstEventsString, secondEventsString);
            } else {
                String firstEventsString = firstEventsBuilder.toString();
                result = new TimingResult(firstEventsString, null);
            }

            return result;
        }
    }

    public final void mergeParam(String key, String value) {
        // Null or empty values, or a null registry, leave params unchanged.
        if (!TextUtils.isEmpty(value)) {
            ParamRegistry registry = AppComponents.INSTANCE.taskScheduler.getParamRegistry();
            if (registry != null) {
                synchronized (this.lock) {
                    LinkedHashMap params = this.params;
                    HashMap paramsMap = (HashMap) registry.map;
                    ParamMerger merger = (ParamMerger) paramsMap.get(key);
                    // Keys without a registered merger use ParamMerger.DEFAULT. existingValue is
                    // null on the first merge for a key.
                    if (merger == null) {
                        merger = ParamMerger.DEFAULT;
                    }
                    String existingValue = (String) params.get(key);
                    String mergedValue = merger.merge(existingValue, value);
                    params.put(key, mergedValue);
                }
            }
        }
    }

    /**
     * Uses elapsedRealtime so parent times share a clock with buildTimingString's conversion. Name
     * and parent are null, so a root is never reported itself.
     */
    public static final TimingEvent createRootEvent() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return new TimingEvent(elapsedRealtime, (String) null, (TimingEvent) null);
    }


}
