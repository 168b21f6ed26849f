package searchevents

/** One-off request from a bottom encouragement (search, observed phrases): open the notification settings. */
object EncouragementEvent
