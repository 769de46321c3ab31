package unnamed;

import com.meldenex.compress.image.ui.CompressImageInteractiveOnboardingActivity;

/** The onboarding's consent step: asks for the consent information, shows the consent form, then goes on with the consent status it left. */
public final class PermissionRequestHandler extends ConsentStep {
    public final CompressImageInteractiveOnboardingActivity activity;
    public final PermissionStatusChecker checker;
    public final byte kind;

    public PermissionRequestHandler(CompressImageInteractiveOnboardingActivity activity, PermissionStatusChecker checker, byte kind) {
        this.activity = activity;
        this.checker = checker;
        this.kind = kind;
    }

    @Override
    public void show() {
        // Order is fixed: update requested, form shown, then the status read right after show()
        // returns goes to SwitchTask.
        checker.requestUpdate();
        super.show();
        new SwitchTask(activity, checker.getStatus(), (byte) 5).run();
    }
}
