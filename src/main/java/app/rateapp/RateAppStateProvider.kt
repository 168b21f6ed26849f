package app.rateapp

/**
 * The rating the user gave in the rate-app dialog, or null when none is stored.
 */
interface RateAppStateProvider {
    fun getRateAppValue(): Int?

    // When the rate-app dialog was last shown, null when never.
    fun getRateAppDialogShowedTimestamp(): Long?
}
