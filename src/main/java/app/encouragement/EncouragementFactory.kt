/*
 * Builds the two encouragement kinds from string and drawable resources read through the given
 * Context, with callbacks supplied by the caller. The favourites prompt has fixed text. The
 * notification-permission prompt switches its description and accept label on whether permission
 * was already denied, while its title, icon and decline label stay the same. Texts are resolved
 * once, when the prompt is created, so an existing instance keeps the strings it was built with.
 */
package app.encouragement

import android.content.Context

import app.encouragement.Encouragement.AddToFavouritesEncouragement
import app.encouragement.Encouragement.NotificationPermissionEncouragement
import app.res.DrawableIds
import app.res.ResourceIds13

import com.brarato.api.model.brand.CoilResource

class EncouragementFactory(private val context: Context) {

    /**
     * Decline text and negative callback come from AddToFavouritesEncouragement's own defaults.
     */
    fun createAddToFavouritesEncouragement(onPositiveButtonClick: () -> Unit) =
        AddToFavouritesEncouragement(
            title = context.getString(ResourceIds13.add_to_favourites_encouragement_title),
            description = context.getString(ResourceIds13.add_to_favourites_encouragement_description),
            icon = CoilResource.DrawableResource(DrawableIds.add_to_favourites_encouragement_icon),
            acceptButtonText = context.getString(ResourceIds13.add_to_favourites_encouragement_accept_button),
            onPositiveButtonClick = onPositiveButtonClick,
        )

    /**
     * Only description and acceptButtonText depend on isPermissionDenied; when it is true, both
     * are read from the denied variants.
     */
    fun createNotificationPermissionEncouragement(
        isPermissionDenied: Boolean,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit,
    ) = NotificationPermissionEncouragement(
        title = context.getString(ResourceIds13.notification_permission_encouragement_title),
        description = context.getString(
            if (isPermissionDenied) {
                ResourceIds13.notification_permission_denied_encouragement_description
            } else {
                ResourceIds13.notification_permission_encouragement_description
            },
        ),
        icon = CoilResource.DrawableResource(DrawableIds.notification_permission_encouragement_icon),
        acceptButtonText = context.getString(
            if (isPermissionDenied) {
                ResourceIds13.notification_permission_denied_encouragement_accept_button
            } else {
                ResourceIds13.notification_permission_encouragement_accept_button
            },
        ),
        onPositiveButtonClick = onPositiveButtonClick,
        declineButtonText = context.getString(ResourceIds13.notification_permission_encouragement_decline_button),
        onNegativeButtonClick = onNegativeButtonClick,
    )
}
