package unnamed

/** What the start's Remote Config fetch reports: it ran (whether activation changed values or not). */
enum class FetchResult { INSTANCE }

/** The start's config step, ended. */
class ConfigResult
