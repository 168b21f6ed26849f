package browser

import android.content.Intent
import android.net.Uri
import intent.IntentCreator

/** Opens a link inside the app when it can, else in the browser. */
class InternalBrowserIntentCreator(
    private val internalIntentCreator: IntentCreator,
    private val browserIntentCreator: IntentCreator
) : IntentCreator {
    override fun create(uri: Uri): Intent? = internalIntentCreator.create(uri) ?: browserIntentCreator.create(uri)
}
