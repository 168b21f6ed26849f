package onboardingstatus

/** Whether the user finished onboarding. */
interface OnboardingCompletedReader {
    fun isOnboardingCompleted(): Boolean
}
