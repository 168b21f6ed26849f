package dialogs

import app.dialog.conditions.ConditionEvaluator2
import app.dialog.events.ScreenType
import events.DialogState
import notificationconfig.NotificationConfigReader

/**
 * Picks the standard dialog the main screen shows: none while a standard dialog is already visible
 * or the screen is not resumed, else the first of the stored config's dialogs whose condition holds
 * on the main screen.
 */
class ShowDialogEventProvider(
    private val notificationConfigReader: NotificationConfigReader,
    private val conditionEvaluator: ConditionEvaluator2,
) {
    suspend fun provide(isStandardDialogVisible: Boolean, isScreenResumed: Boolean): DialogState? {
        if (isStandardDialogVisible || !isScreenResumed) return null
        val dialog = notificationConfigReader.getNotificationConfig()?.dialogs?.firstOrNull {
            conditionEvaluator.checkCondition(it.condition, ScreenType.MAIN_SCREEN)
        } ?: return null
        return DialogState.Standard(dialog.name)
    }
}
