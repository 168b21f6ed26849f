package onboardingconfig

import app.dialog.conditions.ConditionEvaluator2
import app.dialog.events.ScreenType
import app.logging.NonFatalLogger
import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel
import notificationconfig.NotificationConfigReader

/**
 * The onboarding screens of the stored notification config. The server's condition of each screen
 * decides whether it is shown, so the next screen is the first one whose condition holds.
 */
class OnboardingConfigManager(
    private val notificationConfigReader: NotificationConfigReader,
    private val conditionEvaluator: ConditionEvaluator2,
    private val nonFatalLogger: NonFatalLogger,
) {
    /** The configured screens; null, and reported, when no config is stored. */
    fun loadConfig(): List<OnboardingScreenConfigModel>? =
        notificationConfigReader.getNotificationConfig()?.onboardingScreens
            .also { if (it == null) nonFatalLogger.reportNullOnboardingScreenConfigModel() }

    /** Null when no screen's condition holds; a screen without a condition is reported and skipped. */
    suspend fun getNextScreenConfig(): OnboardingScreenConfigModel? = loadConfig()?.firstOrNull { screen ->
        val condition = screen.condition
        if (condition == null) {
            nonFatalLogger.reportNullOnboardingScreenConditionModel(screen)
            false
        } else {
            conditionEvaluator.checkCondition(condition, ScreenType.UNKNOWN)
        }
    }
}
