package unnamed

/**
 * The kind goes to factory unchanged; factory decides which kinds it accepts.
 */
class HandlerConfig(@JvmField val kind: Byte) : () -> Any? {
    // Kinds 8 and 9 produce the results screen's view-model factories.
    override fun invoke(): Any? = ResultsViewModels.factory(kind)

    // Kind 17: whether BillingService's client is connected.
    fun isReady(): Boolean = BillingService.billingClient.isReady()
}

class RewardListener(@JvmField val handler: Any?, @JvmField val kind: Byte) {
    fun onRewarded() {}
}
