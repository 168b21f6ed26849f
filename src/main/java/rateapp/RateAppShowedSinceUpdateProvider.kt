package rateapp

/** Whether the rate-app dialog was shown since the app was last updated. */
interface RateAppShowedSinceUpdateProvider {
    fun hasShownSinceUpdate(): Boolean
}
