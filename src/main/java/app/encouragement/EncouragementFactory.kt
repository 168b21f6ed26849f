package app.encouragement

import android.content.Context

import app.encouragement.Encouragement.AddToFavouritesEncouragement
import app.encouragement.Encouragement.NotificationPermissionEncouragement
import app.res.DrawableIds
import app.res.StringIds

import com.brarato.api.model.brand.CoilResource

/**
 * Texts are resolved through this Context when the prompt is created, following its locale.
 */
class EncouragementFactory(private val context: Context) {

    /**
     * The favourites prompt takes no negative handler and has no decline text.
     */
    fun createAddToFavouritesEncouragement(onPositiveButtonClick: () -> Unit) =
        AddToFavouritesEncouragement(
            title = context.getString(StringIds.add_to_favourites_encouragement_title),
            description = context.getString(StringIds.add_to_favourites_encouragement_description),
            icon = CoilResource.DrawableResource(DrawableIds.add_to_favourites_encouragement_icon),
            acceptButtonText = context.getString(StringIds.add_to_favourites_encouragement_accept_button),
            onPositiveButtonClick = onPositiveButtonClick,
        )

    /**
     * isPermissionDenied changes only the description and accept button text; title, icon and
     * decline text stay the same.
     */
    fun createNotificationPermissionEncouragement(
        isPermissionDenied: Boolean,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit,
    ) = NotificationPermissionEncouragement(
        title = context.getString(StringIds.notification_permission_encouragement_title),
        description = context.getString(
            if (isPermissionDenied) {
                StringIds.notification_permission_denied_encouragement_description
            } else {
                StringIds.notification_permission_encouragement_description
            },
        ),
        icon = CoilResource.DrawableResource(DrawableIds.notification_permission_encouragement_icon),
        acceptButtonText = context.getString(
            if (isPermissionDenied) {
                StringIds.notification_permission_denied_encouragement_accept_button
            } else {
                StringIds.notification_permission_encouragement_accept_button
            },
        ),
        onPositiveButtonClick = onPositiveButtonClick,
        declineButtonText = context.getString(StringIds.notification_permission_encouragement_decline_button),
        onNegativeButtonClick = onNegativeButtonClick,
    )
}
