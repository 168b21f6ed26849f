/*
 * Sets the onboarding-completed flag to the boolean it is given.
 */
package onboardingstatus

interface OnboardingCompletedSaver {
    fun setOnboardingCompleted(saver: Boolean)
}
