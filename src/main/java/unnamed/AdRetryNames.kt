package unnamed

// RetryInitLambda's names for the full-screen ad callback and the rewarded ad's load callback.
typealias RetryTrigger = FullScreenAdCallback

/**
 * This names RetryResultHandler2, not the RetryResultHandler subclass of LegacyLoadListener.
 */
typealias ControllerLoadListener = RetryResultHandler2
