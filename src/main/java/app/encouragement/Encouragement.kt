/*
 * Describes a prompt with a title, description, icon, accept text and two button callbacks, as a
 * closed set of two kinds. Code that shows a prompt can read these abstract members without
 * knowing the kind. The favourites kind has no decline text and a no-op negative callback, while
 * the notification-permission kind takes both from its caller.
 */
package app.encouragement

import com.brarato.api.model.brand.CoilResource

sealed class Encouragement {

    abstract val title: String

    abstract val description: String

    abstract val icon: CoilResource

    abstract val acceptButtonText: String

    /**
     * Nullable so that a kind can offer no decline button; AddToFavouritesEncouragement sets it to
     * null.
     */
    abstract val declineButtonText: String?

    abstract val onPositiveButtonClick: () -> Unit

    abstract val onNegativeButtonClick: () -> Unit

    data class AddToFavouritesEncouragement(
        override val title: String,
        override val description: String,
        override val icon: CoilResource,
        override val acceptButtonText: String,
        override val onPositiveButtonClick: () -> Unit,
    ) : Encouragement() {

        override val declineButtonText: String? = null

        override val onNegativeButtonClick: () -> Unit = {}
    }

    /**
     * Narrows declineButtonText to non-null, so this kind always carries a decline label.
     */
    data class NotificationPermissionEncouragement(
        override val title: String,
        override val description: String,
        override val icon: CoilResource,
        override val acceptButtonText: String,
        override val onPositiveButtonClick: () -> Unit,
        override val declineButtonText: String,
        override val onNegativeButtonClick: () -> Unit,
    ) : Encouragement()
}
