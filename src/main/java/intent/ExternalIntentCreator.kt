package intent

import android.content.Intent
import android.net.Uri

/** Opens a link in whichever other app views it. */
class ExternalIntentCreator : IntentCreator {
    override fun create(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)
}
