/*
 * One class with two roles chosen by its kind byte. As a ValueSupplier, it reads a measurement
 * configuration flag from FlagDefinitions by index, name and default. As a ValueConsumer, it casts
 * the object it receives to the listener type for its kind and calls one callback on it. Kinds
 * without their own branch fall to each switch's default, so the flag read or the listener type
 * expected there applies to them.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public final class ConfigFlag implements ValueSupplier, ValueConsumer {

    /**
     * Selects the branch in both getValue and accept; being final, it never changes after
     * construction.
     */
    public final byte kind;

    public ConfigFlag(byte kind) {
        this.kind = kind;
    }
    public static final ConfigFlag KIND_0 = new ConfigFlag((byte) 0);
    public static final ConfigFlag KIND_1 = new ConfigFlag((byte) 1);
    public static final ConfigFlag KIND_2 = new ConfigFlag((byte) 2);
    public static final ConfigFlag KIND_3 = new ConfigFlag((byte) 3);
    public static final ConfigFlag KIND_4 = new ConfigFlag((byte) 4);
    public static final ConfigFlag KIND_5 = new ConfigFlag((byte) 5);
    public static final ConfigFlag KIND_6 = new ConfigFlag((byte) 6);
    public static final ConfigFlag KIND_7 = new ConfigFlag((byte) 7);
    public static final ConfigFlag KIND_8 = new ConfigFlag((byte) 8);
    public static final ConfigFlag KIND_9 = new ConfigFlag((byte) 9);
    public static final ConfigFlag KIND_10 = new ConfigFlag((byte) 10);
    public static final ConfigFlag KIND_11 = new ConfigFlag((byte) 11);
    public static final ConfigFlag KIND_12 = new ConfigFlag((byte) 12);
    public static final ConfigFlag KIND_13 = new ConfigFlag((byte) 13);
    public static final ConfigFlag KIND_14 = new ConfigFlag((byte) 14);
    public static final ConfigFlag KIND_15 = new ConfigFlag((byte) 15);
    public static final ConfigFlag KIND_16 = new ConfigFlag((byte) 16);
    public static final ConfigFlag KIND_18 = new ConfigFlag((byte) 18);
    public static final ConfigFlag KIND_19 = new ConfigFlag((byte) 19);
    public static final ConfigFlag KIND_20 = new ConfigFlag((byte) 20);
    public static final ConfigFlag KIND_21 = new ConfigFlag((byte) 21);
    public static final ConfigFlag KIND_22 = new ConfigFlag((byte) 22);
    public static final ConfigFlag KIND_23 = new ConfigFlag((byte) 23);
    public static final ConfigFlag KIND_24 = new ConfigFlag((byte) 24);
    public static final ConfigFlag KIND_25 = new ConfigFlag((byte) 25);
    public static final ConfigFlag KIND_26 = new ConfigFlag((byte) 26);
    public static final ConfigFlag KIND_27 = new ConfigFlag((byte) 27);
    public static final ConfigFlag KIND_28 = new ConfigFlag((byte) 28);
    public static final ConfigFlag KIND_29 = new ConfigFlag((byte) 29);

    /**
     * Each branch first reads MeasurementFlags.flags and calls FlagInitializer.instance.get(),
     * then looks up the flag. Any kind not listed falls to default.
     */
    @Override
    public final Object getValue() {
        switch (kind) {
            // The only branch that returns a String; the others return a Long, or an Integer for
            // kind 3.
            case 0: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                return (String) FlagDefinitions.instance
                        .stringFlag(48, "measurement.sgtm.service_upload_apps_list", "de.aboutyou.mobile.app")
                        .get();
            }
            case 1: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 86400000 milliseconds is 24 hours.
                return (Long) FlagDefinitions.instance
                        .longFlag(28, 86400000L, "measurement.monitoring.sample_period_millis").get();
            }
            case 2: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 120000 is two minutes if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(40, 120000L, "measurement.sgtm.batch.retry_interval").get();
            }
            case 3: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The Long is narrowed to int, so the default -1 comes back as -1, and a value
                // above Integer.MAX_VALUE would wrap.
                return (int) ((Long) FlagDefinitions.instance
                        .longFlag(41, -1L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            }
            case 4: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 20000 is 20 seconds if read as milliseconds.
                return (Long) FlagDefinitions.instance.longFlag(43, 20000L, "45786130").get();
            }
            case 6: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 5000 is five seconds if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(55, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
            }
            case 9: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 86400000 is 24 hours if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(5, 86400000L, "measurement.config.cache_time").get();
            }
            case 14: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 600000 is ten minutes if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(53, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
            }
            case 24: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 300000 is five minutes if read as milliseconds.
                return (Long) FlagDefinitions.instance.longFlag(46, 300000L, "45782767").get();
            }
            case 25: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 43200000 is 12 hours if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(68, 43200000L, "measurement.upload.backoff_period").get();
            }
            case 26: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 3600000 is one hour if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(70, 3600000L, "measurement.upload.interval").get();
            }
            case 27: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 1000 is one second if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(9, 1000L, "measurement.upload.debug_upload_interval").get();
            }
            case 28: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 60000 is one minute if read as milliseconds.
                return (Long) FlagDefinitions.instance
                        .longFlag(26, 60000L, "measurement.alarm_manager.minimum_interval").get();
            }
            default: {
                List flags = MeasurementFlags.flags;
                FlagInitializer.instance.get();
                // The default of 15000 is 15 seconds if read as milliseconds. This is also what
                // every kind with no case here returns, such as 5 or 13.
                return (Long) FlagDefinitions.instance
                        .longFlag(69, 15000L, "measurement.upload.initial_upload_delay_time").get();
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 5:
                ((AdClickListener) obj).onAdClicked();
                break;
            case 7:
                ((AdCloseListener) obj).onAdClosed();
                break;
            case 8:
                ((AdLeaveListener) obj).onAdLeftApplication();
                break;
            case 10:
                ((AdEventListener) obj).onAdClicked();
                break;
            case 11:
                ((AdEventListener) obj).onAdClosed();
                break;
            case 12:
                ((AdEventListener) obj).onAdOpened();
                break;
            case 13: {
                LoadCompletion completion = (LoadCompletion) obj;
                // Holds the completion's lock while deciding, so no other code synchronized on the
                // same completion runs between the loaded check and the callback it picks.
                synchronized (completion) {
                    PendingAdLoad loader = completion.loader;
                    if (loader.isLoaded()) {
                        loader.onLoaded();
                    } else {
                        // Report the stored error code to the listener
                        ErrorState errorState = loader.errorState;
                        LoadFailureListener listener = loader.listener;
                        int errorCode;
                        // The error code is read under errorState's own lock, nested inside the
                        // completion lock. Any code that takes both locks has to keep the order
                        // completion then errorState to avoid deadlock.
                        synchronized (errorState) {
                            errorCode = errorState.errorCode;
                        }
                        // Called after errorState's lock is released but still inside the
                        // completion lock.
                        listener.onAdFailedToLoad(errorCode);
                    }
                }
                break;
            }
            case 15:
                ((AdImpressionListener) obj).onAdImpression();
                break;
            case 16:
                ((AdOpenListener) obj).onAdOpened();
                break;
            case 17:
                ((AdErrorListener) obj).onAdError("MalformedJson");
                break;
            case 18:
                ((AdLoadListener) obj).onAdLoaded();
                break;
            case 19:
                ((VideoStartListener) obj).onVideoStart();
                break;
            case 20:
                ((RewardListener) obj).onRewarded();
                break;
            case 21:
                ((AdExpiryListener) obj).onAdExpired();
                break;
            case 22: {
                // Video end is reported only when a video control exists and returns callbacks. A
                // RemoteException while fetching the callbacks just skips the call, while one from
                // onVideoEnd is logged as a warning.
                VideoControl control = ((VideoEventForwarder) obj).host.getVideoControl();
                VideoEventCallbacks callbacks = null;
                if (control != null) {
                    try {
                        callbacks = control.getCallbacks();
                    } catch (RemoteException e) {
                        // no callbacks available, nothing to notify
                    }
                }
                if (callbacks != null) {
                    try {
                        callbacks.onVideoEnd();
                    } catch (RemoteException e) {
                        int level = AdLog.level;
                        AdLog.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
            }
            default:
                ((VideoEventForwarder) obj).notifyEvent();

        }
    }
}
