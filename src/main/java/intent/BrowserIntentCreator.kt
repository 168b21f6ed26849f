package intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brarato.brarato2.activities.WebViewActivity
import urls.isValidUrl

/** Opens a web page in the app, through WebViewActivity; null for a link that is no web address. */
class BrowserIntentCreator(private val context: Context) : IntentCreator {
    override fun create(uri: Uri): Intent? =
        if (uri.toString().isValidUrl()) Intent(context, WebViewActivity::class.java).setData(uri) else null
}
