/*
 * Reports whether the notification rationale is enabled on the brand screen by checking a fixed
 * view key with ViewConfigManager. The call suspends while the check runs.
 */
package notification.permission.prompt

import app.dialog.events.ScreenType
import dialogs.ViewConfigManager

internal class BrandScreenPermissionPromptEvaluator(private val viewConfigManager: ViewConfigManager) {
    suspend fun shouldShowOnBrandScreen(): Boolean =
        viewConfigManager.isViewEnabled("NOTIFICATIONS_CONSENT_RATIONALE_BRAND_SCREEN", ScreenType.BRAND_SCREEN)
}
