package appstartup

/**
 * The first work of every process start, right after injection: Crashlytics is set up in the
 * background so that it is ready before the rest of the startup can fail.
 */
internal class StartupInitializer(private val crashlyticsConfigurator: CrashlyticsConfigurator) {
    fun initialize() {
        crashlyticsConfigurator.configureCrashlyticsAsync()
    }
}
