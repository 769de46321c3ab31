package unnamed

/** Why a request ended without an output; CancelReason holds its values. */
interface FailureReason {
    companion object {
        /**
         * These are the CancelReason constants themselves, so == matches under either name.
         */
        @JvmField val NOT_ENOUGH_STORAGE_SPACE = CancelReason.NOT_ENOUGH_STORAGE_SPACE
        @JvmField val INPUT_INACCESSIBLE = CancelReason.INPUT_INACCESSIBLE
        @JvmField val CANCELLED_BY_USER = CancelReason.CANCELLED_BY_USER
        @JvmField val UNKNOWN = CancelReason.UNKNOWN
    }
}

enum class CancelReason : FailureReason { NOT_ENOUGH_STORAGE_SPACE, INPUT_INACCESSIBLE, CANCELLED_BY_USER, UNKNOWN }

typealias ResultStatus = CancelReason
