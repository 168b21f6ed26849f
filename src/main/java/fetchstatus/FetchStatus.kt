package fetchstatus

/** Where a screen's pull of fresh data stands: nothing running, running, done, or failed. */
enum class FetchStatus { Idle, Loading, Success, Error }
