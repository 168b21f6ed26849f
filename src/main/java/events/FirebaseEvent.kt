package events

import eventtypes.NamedEvent

/**
 * Marks an event that Firebase Analytics receives.
 */
interface FirebaseEvent : NamedEvent
