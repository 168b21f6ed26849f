package events

import eventtypes.NamedEvent

/**
 * Marks an event that Facebook's app events receive.
 */
interface FacebookEvent : NamedEvent
