package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// kotlin.time durations under the names the code uses.

class TimeUnit2 private constructor() {
    companion object {
        @JvmField val MILLISECONDS: DurationUnit = DurationUnit.MILLISECONDS
        @JvmField val SECONDS: DurationUnit = DurationUnit.SECONDS
    }
}

object DurationMath {
    /**
     * Gives the same Duration as the Long form: toDuration(1500, MILLISECONDS) is 1.5 seconds.
     */
    @JvmStatic fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}

object DurationUtils {
    /**
     * Typed Any, so callers must cast back to Duration before using the value.
     */
    @JvmStatic fun toDuration(value: Long, unit: DurationUnit): Any = value.toDuration(unit)
}

object CoroutinesKt {
    @JvmStatic fun timeout(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
