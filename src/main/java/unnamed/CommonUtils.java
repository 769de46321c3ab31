package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class CommonUtils extends ResultChecks {
    /** Material's FAB tokens: container colour role and elevations (dp). */
    public static final ColorRoles fabContainerColor = ColorRoles.PrimaryContainer;
    /**
     * Pressed and focused stay at the resting 6 dp; only hover raises the button, to 8 dp.
     */
    public static final float defaultElevation = 6f;
    public static final float pressedElevation = 6f;
    public static final float focusedElevation = 6f;
    public static final float hoveredElevation = 8f;

    public static Object valueOrNull(MediaResult result) {
        return MediaResults.valueOrNull(result);
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return Tasks.launch(scope, context, block, mask);
    }

    /** Compose's spring(dampingRatio, stiffness, visibilityThreshold): animations end at once here, so only its kind is kept. */
    public static AnimSpec springSpec(float dampingRatio, float stiffness, float visibilityThreshold, int mask) {
        // dampingRatio and stiffness are dropped; only the mask and threshold are kept.
        return new AnimSpec(mask, visibilityThreshold);
    }

    /** TransformOrigin(pivotX, pivotY): both fractions packed as float bits, x high. */
    public static long transformOrigin(float pivotX, float pivotY) {
        // pivotY's bits are masked to 32 so sign extension can't spill into pivotX's half. For
        // example, (0.5, 0.5) packs as 0x3F0000003F000000.
        return ((long) Float.floatToRawIntBits(pivotX) << 32) | (Float.floatToRawIntBits(pivotY) & 0xFFFFFFFFL);
    }
}
