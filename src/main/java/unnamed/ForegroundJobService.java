/*
 * Runs a foreground service that accepts work through start intents and runs it as coroutines.
 * onStartCommand first puts the service in the foreground through startForegroundNotification, and
 * stops itself if that fails. It then acts on the intent: a "cancel_job" flag cancels currentJob,
 * a "command_type" plus "command_data" pair launches a command on ioScope, and otherwise a list
 * taken from the static pendingCommands slot replaces currentJob. requestStop and onDestroy both
 * go through getJob, which lazily starts one shared job on backgroundScope under lock. The
 * foregroundActive and stopRequested flags let a stop that arrives before the foreground start
 * still take effect once that start succeeds.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

import android.app.ActivityManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import com.meldenex.compress.image.R;
import com.meldenex.compress.image.work.CompressImageWorkForegroundService;

import java.util.List;

public abstract class ForegroundJobService extends Service implements CommandHandler {
    /**
     * Static, so it is shared across instances; onStartCommand takes from it only when the intent
     * carries neither a cancel flag nor a command.
     */
    public static final HandoffSlot pendingCommands = new HandoffSlot();
    public static final ErrorLogger errorReporter = new ErrorLogger((byte) 29);
    /**
     * The job running the latest list from pendingCommands; it is replaced on each new list and
     * cancelled by a "cancel_job" intent.
     */
    public Job currentJob;
    /**
     * Created at most once by getJob and only read or written while holding lock.
     */
    public Job startedJob;
    public boolean foregroundActive;
    public boolean stopRequested;
    public boolean commandStarted;
    public final CoroutineScope ioScope;
    public final CoroutineScope backgroundScope;
    public final Object lock;

    public ForegroundJobService() {
        CoroutineDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
        CompletableJob supervisor = JobFactory.supervisorJob();
        // ioScope combines the dispatcher with the job from JobFactory.supervisorJob, so its
        // coroutines share that parent; backgroundScope carries only the dispatcher.
        this.ioScope = ComposeUtils.scopeOf(TaskLauncher.combine(dispatcher, supervisor));
        this.backgroundScope = ComposeUtils.scopeOf(dispatcher);
        this.lock = new Object();
    }

    /**
     * The null check sits inside the lock, so repeated calls from requestStop and onDestroy return
     * the same job instead of launching a second one.
     */
    public final Job getJob() {
        Job job;
        synchronized (this.lock) {
            job = this.startedJob;
            if (job == null) {
                job = TaskLauncher.launch(this.backgroundScope, null, new EntitlementSyncLambda(this, null, (byte) 0), 3);
                this.startedJob = job;
            }
        }
        return job;
    }

    /**
     * Reads the channel and notification settings from the CompressImageWorkForegroundService
     * subclass, creates the channel, then posts the notification. Returns whether the service
     * ended up in the foreground; on SDK 29 and later this is checked against the running-services
     * list rather than assumed.
     */
    public final boolean startForegroundNotification() {
        CompressImageWorkForegroundService compressImageWorkForegroundService = (CompressImageWorkForegroundService) this;
        String title = getString(compressImageWorkForegroundService.titleResId);
        byte importance = compressImageWorkForegroundService.notificationImportance;
        String str = compressImageWorkForegroundService.channelId;
        NotificationChannels.createNotificationChannel2(this, str, title, importance);
        String contentTitle = compressImageWorkForegroundService.getString(R.string.processing_in_progress);
        String contentText = compressImageWorkForegroundService.getString(R.string.processing_is_starting);
        Notification createForegroundNotification = ComposeSupport.createForegroundNotification(compressImageWorkForegroundService, str, contentTitle, contentText, compressImageWorkForegroundService.activityClass);
        // Below SDK 29, startForeground with notification id 1 counts as success without any
        // check.
        if (Build.VERSION.SDK_INT < 29) {
            startForeground(1, createForegroundNotification);
            return true;
        }
        ForegroundNotifier.start(this, createForegroundNotification);
        // Confirm the system actually put this service in the foreground.
        ComponentName componentName = new ComponentName(this, getClass());
        List<ActivityManager.RunningServiceInfo> runningServices = getSystemService(ActivityManager.class)
                .getRunningServices(Integer.MAX_VALUE);
        // A match needs both the same component and its foreground flag; an empty list or no match
        // gives false, and onStartCommand then stops the service.
        if (!runningServices.isEmpty()) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                if (ComposeSupport.objectsEqual(runningServiceInfo.service, componentName) && runningServiceInfo.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records the stop even when the service is not yet in the foreground, so onStartCommand calls
     * back here right after a later foreground start succeeds.
     */
    public final void requestStop() {
        ThreadGuard.check();
        this.stopRequested = true;
        if (!this.foregroundActive) {
            return;
        }
        // Cleared before stopForeground so a repeated call returns early instead of removing the
        // notification and attaching the handler twice.
        this.foregroundActive = false;
        // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification is removed along with the
        // foreground state.
        stopForeground(1);
        Job job = getJob();
        CompletionHandler handler = new CompletionHandler(this, (byte) 29);
        job.invokeOnCompletion(handler);
    }

    @Override
    public final void onDestroy() {
        // Reset so the destroyed instance is not treated as foreground; getJob below makes sure
        // the shared job exists even if no stop was ever requested.
        this.foregroundActive = false;
        super.onDestroy();
        getJob();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start, or one after requestStop, tries to enter the foreground; later
        // starts go straight to reading the intent.
        if (!this.foregroundActive) {
            boolean started;
            try {
                started = startForegroundNotification();
            } catch (Exception e) {
                e.printStackTrace();
                // ForegroundServiceStartNotAllowedException exists from SDK 31 and is only
                // printed; every other failure also goes to errorReporter. Either way the start
                // counts as failed.
                if (Build.VERSION.SDK_INT < 31 || !(e instanceof ForegroundServiceStartNotAllowedException)) {
                    errorReporter.invoke(e);
                }
                started = false;
            }
            if (!started) {
                stopSelf();
                // 2 is START_NOT_STICKY, so the system does not recreate the service for this
                // start.
                return 2;
            }
            this.foregroundActive = true;
            // A stop requested before the foreground start is carried out now.
            if (this.stopRequested) {
                requestStop();
                return 2;
            }
            if (!this.commandStarted) {
                this.commandStarted = true;
            }
        }
        // A null intent is treated as a stop request.
        if (intent == null) {
            requestStop();
            return 2;
        }
        BaseBundle extras = intent.getExtras();
        if (extras != null && extras.getBoolean("cancel_job")) {
            Job job = this.currentJob;
            if (job != null) {
                job.cancel(null);
            }
        } else {
            BaseBundle commandExtras = intent.getExtras();
            CoroutineScope scope = this.ioScope;
            // A command needs both a non-null "command_type" string and a "command_data" bundle;
            // if either is missing, the intent is logged as malformed and 0
            // (START_STICKY_COMPATIBILITY) is returned instead of 2.
            if (commandExtras != null && commandExtras.containsKey("command_type")) {
                BaseBundle typeExtras = intent.getExtras();
                if (typeExtras != null) {
                    String commandType = typeExtras.getString("command_type");
                    if (commandType != null) {
                        Bundle dataExtras = intent.getExtras();
                        if (dataExtras != null) {
                            Bundle commandData = dataExtras.getBundle("command_data");
                            if (commandData != null) {
                                TaskLauncher.launch(scope, null, new SuspendStep(this, commandType, commandData, null, (byte) 12), 3);
                                return 2;
                            }
                        }
                        AppLog.error("Command malformed");
                        return 0;
                    }
                }
                AppLog.error("Command malformed");
                return 0;
            }
            // With no command, work comes from pendingCommands; a null take means nothing is
            // queued, and the start does nothing more.
            List list = (List) pendingCommands.take();
            if (list != null) {
                Job job = this.currentJob;
                if (job != null) {
                    job.cancel(null);
                }
                // Read after the cancel, this is the same job that was just cancelled, and it is
                // handed to ImageSourceCoroutine together with the list.
                Job previousJob = this.currentJob;
                this.currentJob = TaskLauncher.launch(scope, null, new ImageSourceCoroutine((byte) 3, this, list, previousJob), 3);
            }
        }
        return 2;
    }
}
