package app.onboarding

/**
 * Process-wide flag: whether the app was opened from a new-leaflets push; it stays null until
 * assigned.
 */
object OnboardingFlag {
    var value: Boolean? = null
}
