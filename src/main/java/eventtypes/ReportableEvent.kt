package eventtypes

/**
 * A named event of the kind sent to the reporting trackers.
 */
interface ReportableEvent : NamedEvent
