package onboardingconfig

import app.dialog.conditions.ConditionEvaluator2
import app.dialog.events.ScreenType
import app.favourites2.FavouritesScreenCompletionReader
import app.logging.NonFatalLogger
import app.onboarding.ScreenCompletionReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel
import notificationconfig.NotificationConfigReader
import privacy.prefs.PrivacyPolicyReader

/**
 * The onboarding screens of the stored notification config. The server's condition of each screen
 * decides whether it is shown, so the next screen is the first one not yet completed whose condition holds.
 */
class OnboardingConfigManager(
    private val notificationConfigReader: NotificationConfigReader,
    private val conditionEvaluator: ConditionEvaluator2,
    private val nonFatalLogger: NonFatalLogger,
    private val screenCompletionReader: ScreenCompletionReader,
    private val favouritesScreenCompletionReader: FavouritesScreenCompletionReader,
    private val privacyPolicyReader: PrivacyPolicyReader,
) {
    /** The configured screens; null, and reported, when no config is stored. */
    fun loadConfig(): List<OnboardingScreenConfigModel>? =
        notificationConfigReader.getNotificationConfig()?.onboardingScreens
            .also { if (it == null) nonFatalLogger.reportNullOnboardingScreenConfigModel() }

    /** Null when each screen is completed or its condition fails; a screen without a condition is reported and skipped. */
    suspend fun getNextScreenConfig(): OnboardingScreenConfigModel? = loadConfig()?.firstOrNull { screen ->
        val condition = screen.condition
        if (isCompleted(screen)) {
            false
        } else if (condition == null) {
            nonFatalLogger.reportNullOnboardingScreenConditionModel(screen)
            false
        } else {
            conditionEvaluator.checkCondition(condition, ScreenType.UNKNOWN)
        }
    }

    /** A screen the user went through: terms accepted, favourites picked, a permission asked. */
    private fun isCompleted(screen: OnboardingScreenConfigModel): Boolean = when (screen) {
        is OnboardingScreenConfigModel.TermsAndPrivacyPolicy -> privacyPolicyReader.isTermsAndPrivacyPolicyAccepted()
        is OnboardingScreenConfigModel.Favourites -> favouritesScreenCompletionReader.getFavouritesScreenCompleted()
        is OnboardingScreenConfigModel.Location -> screenCompletionReader.isLocationScreenCompleted()
        is OnboardingScreenConfigModel.Notifications -> screenCompletionReader.isNotificationsScreenCompleted()
    }
}
