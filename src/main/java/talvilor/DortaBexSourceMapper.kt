/*
 * Translates the activity source that opened the screen into the screen source reported with
 * subscription screen display events.
 */
package talvilor

import app.subscription.events.SubscribedScreenDisplayedEvent.ScreenSource
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource

class DortaBexSourceMapper {
    /**
     * Any source not listed here, including null, falls through to DEFAULT_SOURCE.
     */
    fun mapSource(source: ActivitySource?): ScreenSource = when (source) {
        ActionSource.MainFeed.OpenDortaBexScreen -> ScreenSource.MAIN_SCREEN
        ActionSource.Search.OpenDortaBexScreen -> ScreenSource.SEARCH
        ActionSource.Profile.OpenDortaBexScreen -> ScreenSource.MENU
        ActionSource.ShoppingList.OpenDortaBexScreen -> ScreenSource.SHOPLIST
        // Both local and CleverTap notification clicks report the same PUSH source.
        DeepLinkSource.Notification.OnLocalNotificationClick -> ScreenSource.PUSH
        DeepLinkSource.Notification.OnCleverTapNotificationClick -> ScreenSource.PUSH
        else -> DEFAULT_SOURCE
    }

    companion object {
        /**
         * Deep link is the fallback for every unrecognised source.
         */
        private val DEFAULT_SOURCE = ScreenSource.DEEPLINK
    }
}
