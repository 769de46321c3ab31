package unnamed;

public final class MiscHelpers {
    private MiscHelpers() {
    }

    public static Object createFailure(Throwable exception) {
        // The exception is wrapped as a failed Result value, not thrown.
        return kotlin.ResultKt.createFailure(exception);
    }

    /** Compose's spring(dampingRatio, stiffness, visibilityThreshold): animations end at once here, so only its kind is kept. */
    public static AnimSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        // dampingRatio and stiffness are dropped.
        return new AnimSpec(mask, visibilityThreshold);
    }
}
