package unnamed

// A progress step: how many of the total are done (ResultDispatcher posts it; TransitionHandler is told of it).
data class ProgressEvent(@JvmField val processed: Int, @JvmField val total: Int)
