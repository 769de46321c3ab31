package unnamed

class HandlerConfig(@JvmField val kind: Byte)

class RewardListener(@JvmField val handler: Any?, @JvmField val kind: Byte) {
    fun onRewarded() {}
}
