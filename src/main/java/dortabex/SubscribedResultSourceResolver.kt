/*
 * Maps the source that opened the subscribed result screen to the source value reported in its
 * displayed event. SubscribedResultSourceTracker in this package calls it and sends the mapped
 * value to analytics.
 */
package dortabex

import app.subscription.events.SubscribedResultScreenDisplayedEvent
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource

class SubscribedResultSourceResolver {

    fun resolve(source: ActivitySource?): SubscribedResultScreenDisplayedEvent.SubscribedResultSource {
        if (source == ActionSource.DortaBex.OpenResultScreen) {
            return SubscribedResultScreenDisplayedEvent.SubscribedResultSource.SUBSCRIBED
        }
        // Both notification click sources are reported as PUSH.
        if (source == DeepLinkSource.Notification.OnLocalNotificationClick) {
            return SubscribedResultScreenDisplayedEvent.SubscribedResultSource.PUSH
        }
        if (source == DeepLinkSource.Notification.OnCleverTapNotificationClick) {
            return SubscribedResultScreenDisplayedEvent.SubscribedResultSource.PUSH
        }
        // Any other source, including null, is reported as DEEPLINK.
        return SubscribedResultSourceResolver.DEEPLINK
    }

    companion object {
        private val DEEPLINK = SubscribedResultScreenDisplayedEvent.SubscribedResultSource.DEEPLINK
    }
}
