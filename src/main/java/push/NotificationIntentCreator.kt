package push

import android.content.Intent
import intent.IntentCreator

/** The intent of a push's link: external links go to the external creator, the rest to the internal one. */
class NotificationIntentCreator(
    private val internalIntentCreator: IntentCreator,
    private val externalIntentCreator: IntentCreator
) {
    fun create(properties: NotificationProperties): Intent? {
        val link = properties.link ?: return null
        return if (properties.external) externalIntentCreator.create(link) else internalIntentCreator.create(link)
    }
}
