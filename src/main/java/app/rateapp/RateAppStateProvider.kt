package app.rateapp

/**
 * The rating the user gave in the rate-app dialog, or null when none is stored.
 */
interface RateAppStateProvider {
    fun getRateAppValue(): Int?
}
