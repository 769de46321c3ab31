package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Watches the batch's progress on the processing screen: once it is finished, its outcomes go to the results screen. */
public final class ProgressObserver implements Function1<Object, Object> {
    private final CompressImageBaseActivity activity;

    public ProgressObserver(CompressImageBaseActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object state) {
        // Other states are ignored; only FinishedState hands its output on.
        if (state instanceof FinishedState) {
            // The output is cast to a raw List, unchecked.
            activity.showInterstitialThenLaunch((List) ((FinishedState) state).getOutput());
        }
        return kotlin.Unit.INSTANCE;
    }
}
