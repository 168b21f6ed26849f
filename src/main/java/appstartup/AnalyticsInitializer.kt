package appstartup

/**
 * Sets up the analytics SDKs that need configuring before events are sent (ProxiCloud, with the
 * user's consent).
 */
internal class AnalyticsInitializer(private val proxiCloudConfigurator: ProxiCloudConfigurator) {
    fun initialize() {
        proxiCloudConfigurator.configure()
    }
}
