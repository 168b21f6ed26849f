package intent

import android.net.Uri
import android.content.Intent

/** Makes the intent that opens a notification's link, or null when this creator can't open it. */
interface IntentCreator {
    fun create(uri: Uri): Intent?
}
