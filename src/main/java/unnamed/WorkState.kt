package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The service's work state, which DownloadTracker sets through updateState (FlowInternals.kt). */
typealias WorkState = MutableStateFlow<Any?>
/**
 * Further names for the same flow type, not distinct types.
 */
typealias DownloadStateHolder = MutableStateFlow<Any?>
typealias ServiceBinding = MutableStateFlow<Any?>
