/*
 * Visibility of the notification permission prompt together with its model, which may be null.
 */
package mainfeed

import com.brarato.featureflags.remoteconfig.NotificationPermissionPromptModel

data class NotificationPermissionPromptState(
    val model: NotificationPermissionPromptModel?,
    val isVisible: Boolean,
)
