package trackers

import cloud.priravo.ProxiCloud
import events.ProxiCloudEvent
import javax.inject.Inject

/**
 * Sends an event to ProxiCloud as a custom event under its name, with its parameters as key/value pairs.
 */
class ProxiCloudEventTracker @Inject constructor(
    private val proxiCloud: ProxiCloud,
) : EventTracker<ProxiCloudEvent> {

    override fun track(event: ProxiCloudEvent) {
        proxiCloud.sendCustomEvent(event.name, event.parameters.associate { it.key to it.value })
    }
}
