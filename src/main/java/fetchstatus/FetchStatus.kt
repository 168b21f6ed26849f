package fetchstatus

/** Where a screen's data fetch stands: not started, running, or finished with success or an error. */
enum class FetchStatus { Idle, Loading, Success, Error }
