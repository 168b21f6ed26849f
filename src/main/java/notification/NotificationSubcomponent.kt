/*
 * Declares member injection into the push messaging service through one inject method.
 */
package notification

import com.brarato.brarato2.services.messaging.PushMessagingService

interface NotificationSubcomponent {
    fun inject(service: PushMessagingService)
}
