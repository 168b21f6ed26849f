package onboarding

import app.preferences2.PreferenceHelper
import onboardingstatus.OnboardingCompletedReader
import onboardingstatus.OnboardingCompletedSaver
import storage.Modifier

class OnboardingPreferences internal constructor(modifier: Modifier) :
    PreferenceHelper(modifier),
    OnboardingCompletedReader,
    OnboardingCompletedSaver {
    override fun setOnboardingCompleted(saver: Boolean) {
        putBoolean(ONBOARDING_COMPLETED, saver)
    }

    /**
     * Reads false when the key was never written, so onboarding counts as incomplete until it is
     * saved.
     */
    override fun isOnboardingCompleted(): Boolean = getBoolean2(ONBOARDING_COMPLETED, false)

    companion object {
        // Stored key name; changing it stops previously saved values from being read.
        private const val ONBOARDING_COMPLETED = "onboardingCompleted"
    }
}
