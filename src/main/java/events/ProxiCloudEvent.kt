package events

import eventtypes.NamedEvent

/**
 * Marks an event that the ProxiCloud SDK receives.
 */
interface ProxiCloudEvent : NamedEvent
