package unnamed;

import android.content.Intent;

import com.meldenex.compress.image.ui.CompressImageProcessingActivity;

import java.util.List;

/** What runs after the processing screen's interstitial: 0 hands the requests to the work service and starts it, 1 opens the results. */
public final class LaunchResultsAction implements ScopeProvider {
    private final CompressImageBaseActivity activity;
    private final List list;
    private final byte kind;

    public LaunchResultsAction(CompressImageBaseActivity activity, List list, byte kind) {
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            // The list is stored under the lock on pendingCommands.primary, and this happens
            // before the service is started.
            synchronized (ForegroundJobService.pendingCommands.primary) {
                ForegroundJobService.pendingCommands.secondary = list;
            }
            // Kind 0 needs the processing screen, because any other activity throws
            // ClassCastException at this cast.
            Intent intent = new Intent(activity, ((CompressImageProcessingActivity) activity).foregroundServiceClass);
            NotificationChannels.startForegroundService(activity, intent);
        } else {
            activity.launchNextActivity(list);
        }
        return kotlin.Unit.INSTANCE;
    }
}
