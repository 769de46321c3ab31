package com.google.android.gms.measurement;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseArray;

import helpers.ServiceDelegate;

import tasks.CommandTask;

import runtime.CommandRunnable;
import runtime.MeasurementLogger;
import runtime.MeasurementRuntime;
import runtime.RemoteBinder;
import runtime.ServiceCallbacks;
import runtime.ServiceRuntime;

import wakeful.WakeLockBroadcastReceiver;

/**
 * Service that binds to the measurement runtime and runs queued commands, releasing the wake lock
 * taken by the receiver.
 */
public final class AppMeasurementService extends Service implements ServiceCallbacks {
    private static short[] ENCODED = {6325, 6292, 6363, 6298, 6296, 6287, 6290, 6285, 6302, 6363, 6284, 6298, 6288, 6302,
            6363, 6295, 6292, 6296, 6288, 6363, 6290, 6303, 6363, 6360, 2035, 2044, 2038, 2016, 2045, 2043, 2038, 2026,
            1980, 2033, 2045, 2044, 2022, 2039, 2044, 2022, 2018, 2035, 2037, 2039, 2016, 1980, 2033, 2045, 2044, 2022,
            2039, 2044, 2022, 1980, 2021, 2035, 2041, 2039, 2046, 2045, 2033, 2041, 2043, 2038, 2023, 2001, 2011, 2005,
            2006, 1989, 2012, 2034, 1986, 2015, 2001, 2004, 2003, 2001, 1987, 1988, 2018, 2005, 2003, 2005, 2009, 1990,
            1950, -26783, -26778, -30274, -30273, -30317, -30280, -30273, -30283, -30223, -30286, -30288, -30275,
            -30275, -30284, -30283, -30223, -30298, -30280, -30299, -30279, -30223, -30273, -30300, -30275, -30275,
            -30223, -30280, -30273, -30299, -30284, -30273, -30299, -27739, -27735, -27733, -27672, -27743, -27735,
            -27735, -27743, -27734, -27741, -27672, -27737, -27736, -27742, -27724, -27735, -27729, -27742, -27672,
            -27743, -27733, -27723, -27672, -27733, -27741, -27737, -27723, -27725, -27724, -27741, -27733, -27741,
            -27736, -27726, -27672, -27755, -27758, -27769, -27756, -27758, -17418, -17417, -17445, -17424, -17417,
            -17411, -17479, -17429, -17412, -17414, -17412, -17424, -17425, -17412, -17411, -17479, -17428, -17417,
            -17422, -17417, -17418, -17426, -17417, -17479, -17416, -17414, -17427, -17424, -17418, -17417, -17501,
            -17479, 20900, 20899, 27057, 27128, 27106, 27057, 27106, 27109, 27120, 27107, 27109, 27128, 27135, 27126,
            27057, 27108, 27105, 27071, -21296, -21289, -23195, -23252, -23242, -23195, -23242, -23251, -23248, -23247,
            -23247, -23252, -23253, -23262, -23195, -23263, -23254, -23246, -23253, -23189, -28405, -28404, -20796,
            -20795, -20743, -20786, -20791, -20798, -20795, -20785, -20853, -20792, -20790, -20793, -20793, -20786,
            -20785, -20853, -20772, -20798, -20769, -20797, -20853, -20795, -20770, -20793, -20793, -20853, -20798,
            -20795, -20769, -20786, -20795, -20769, -20389, -20390, -20378, -20399, -20394, -20387, -20390, -20400,
            -20460, -20393, -20395, -20392, -20392, -20399, -20400, -20454, -20460, -20395, -20393, -20416, -20387,
            -20389, -20390, -20466, -20460, -7643, -7646, -2335, -2352, -2352, -2323, -2363, -2367, -2349, -2347, -2350,
            -2363, -2355, -2363, -2354, -2348, -2317, -2363, -2350, -2346, -2359, -2365, -2363, -2432, -2349, -2348,
            -2367, -2350, -2348, -2363, -2364, -2432, -2345, -2359, -2348, -2360, -2432, -2354, -2347, -2356, -2356,
            -2432, -2359, -2354, -2348, -2363, -2354, -2348, -5314, -5347, -5359, -5357, -5346, -5294, -5325, -5374,
            -5374, -5313, -5353, -5357, -5375, -5369, -5376, -5353, -5345, -5353, -5348, -5370, -5343, -5353, -5376,
            -5372, -5349, -5359, -5353, -5294, -5359, -5357, -5346, -5346, -5353, -5354, -5284, -5294, -5375, -5370,
            -5357, -5376, -5370, -5317, -5354, -5282, -5294, -5357, -5359, -5370, -5349, -5347, -5348, -5157, -5161,
            -5163, -5226, -5153, -5161, -5161, -5153, -5164, -5155, -5226, -5159, -5162, -5156, -5174, -5161, -5167,
            -5156, -5226, -5153, -5163, -5173, -5226, -5163, -5155, -5159, -5173, -5171, -5174, -5155, -5163, -5155,
            -5162, -5172, -5226, -5139, -5144, -5132, -5129, -5127, -5124, 4326, 4321, 3459, 3458, 3513, 3458, 3470,
            3461, 3458, 3464, 3532, 3471, 3469, 3456, 3456, 3465, 3464, 3532, 3483, 3461, 3480, 3460, 3532, 3458, 3481,
            3456, 3456, 3532, 3461, 3458, 3480, 3465, 3458, 3480, 5218, 5219, 5208, 5219, 5231, 5220, 5219, 5225, 5165,
            5230, 5228, 5217, 5217, 5224, 5225, 5165, 5227, 5218, 5247, 5165, 5220, 5219, 5241, 5224, 5219, 5241, 5155,
            5165, 5228, 5230, 5241, 5220, 5218, 5219, 5175, 5165};

    public ServiceDelegate helper;

    // Decodes the slice [start, end) of ENCODED by XOR with the given key.
    private static String decode(int start, int end, int key) {
        // The result length equals end minus start, and each short is XORed with the key into one
        // char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final boolean stopWithId(int id) {
        return stopSelfResult(id);
    }

    @Override
    public final void releaseWakeLock(Intent intent) {
        // This local is not used; the lookup below uses the same shared map under its lock.
        SparseArray<PowerManager.WakeLock> sparseArray = WakeLockBroadcastReceiver.wakeLocks;
        String str = decode(0, 24, 6395);
        int intExtra = intent.getIntExtra(decode(24, 64, 1938), 0);
        // An id of 0 is the default when the extra is absent, which means the intent was not
        // started by the receiver, so there is nothing to release.
        if (intExtra != 0) {
            SparseArray<PowerManager.WakeLock> sparseArray2 = WakeLockBroadcastReceiver.wakeLocks;
            // Lookup, release and removal happen under the same monitor the receiver uses when it
            // adds locks, so an id cannot be reused before its entry is gone.
            synchronized (sparseArray2) {
                PowerManager.WakeLock wakeLock = sparseArray2.get(intExtra);
                // A missing entry is only logged. It also covers an id that was already released.
                if (wakeLock == null) {
                    Log.w(decode(64, 87, 1968), new StringBuilder(str).append(intExtra).toString());
                    return;
                }
                // The lock is not reference counted, so this one call releases it fully even if
                // its timeout has already passed.
                wakeLock.release();
                sparseArray2.remove(intExtra);
            }
        }
    }

    @Override
    public final void stopJob(JobParameters jobParameters) {
        // Job scheduling is not supported by this service, and any call fails immediately.
        throw new UnsupportedOperationException();
    }

    /**
     * The delegate is created lazily and kept for the life of the service. All lifecycle callbacks
     * go through it.
     */
    public final ServiceDelegate getHelper() {
        if (this.helper == null) {
            this.helper = new ServiceDelegate(this);
        }
        return this.helper;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        ServiceDelegate delegate = getHelper();
        delegate.getClass();
        String tag = decode(87, 89, -26841);
        // A null intent returns no binder, so the bind attempt gets nothing to talk to.
        if (intent == null) {
            Log.e(tag, decode(89, 119, -30255));
            return null;
        }
        String action = intent.getAction();
        // Only the one matching action receives a binder. Any other action is logged and refused
        // with null.
        if (decode(119, 159, -27706).equals(action)) {
            return new RemoteBinder(ServiceRuntime.forService((Service) delegate.service));
        }
        String valueOf = String.valueOf(action);
        Log.w(tag, decode(159, 191, -17511).concat(valueOf));
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        String simpleName = ((Service) getHelper().service).getClass().getSimpleName();
        Log.v(decode(191, 193, 20962), simpleName.concat(decode(193, 209, 27025)));
    }

    @Override // android.app.Service
    public final void onDestroy() {
        String simpleName = ((Service) getHelper().service).getClass().getSimpleName();
        Log.v(decode(209, 211, -21354), simpleName.concat(decode(211, 229, -23227)));
        super.onDestroy();
    }

    @Override // android.app.Service
    public final void onRebind(Intent intent) {
        getHelper();
        String tag = decode(229, 231, -28339);
        if (intent == null) {
            Log.e(tag, decode(231, 263, -20821));
            return;
        }
        String valueOf = String.valueOf(intent.getAction());
        Log.v(tag, decode(263, 288, -20428).concat(valueOf));
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ServiceDelegate delegate = getHelper();
        // The system can deliver a null intent when it restarts the service. It is only logged and
        // no work is queued.
        if (intent == null) {
            delegate.getClass();
            Log.w(decode(288, 290, -7581), decode(290, 336, -2400));
        } else {
            Service service = (Service) delegate.service;
            MeasurementLogger logger = MeasurementRuntime.getInstance(service, null, null).logger;
            MeasurementRuntime.ensureInitialized(logger);
            String action = intent.getAction();
            // The start id is logged with the action so each request can be matched with its later
            // stop via stopWithId.
            logger.events.logEventWithId(startId, action, decode(336, 387, -5262));
            if (decode(387, 428, -5192).equals(action)) {
                // The runnable carries the start id and intent, so the queued task can stop this
                // start request and release the wake lock the intent refers to.
                CommandRunnable runnable = new CommandRunnable(delegate, startId, logger, intent);
                ServiceRuntime forService = ServiceRuntime.forService(service);
                // The work runs on the runtime's task runner rather than on the main thread inside
                // this callback.
                forService.getTaskRunner().submit(new CommandTask(delegate, forService, runnable));
            }
        }
        // 2 is START_NOT_STICKY, so the system will not recreate the service with a null intent
        // after it is killed while idle.
        return 2;
    }

    @Override // android.app.Service
    public final boolean onUnbind(Intent intent) {
        getHelper();
        String tag = decode(428, 430, 4256);
        if (intent == null) {
            Log.e(tag, decode(430, 462, 3564));
        } else {
            String valueOf = String.valueOf(intent.getAction());
            Log.v(tag, decode(462, 498, 5133).concat(valueOf));
        }
        // Returning true asks the system to call onRebind instead of onBind when clients bind
        // again.
        return true;
    }
}
