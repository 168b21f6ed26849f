package searchevents

/** One-off request from the search bottom encouragement: open the notification settings. */
object EncouragementEvent
