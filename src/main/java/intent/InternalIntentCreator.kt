package intent

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the app when one of its screens takes it (its own links, through their redirect); else null. */
class InternalIntentCreator(private val context: Context) : IntentCreator {
    override fun create(uri: Uri): Intent? =
        Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).takeIf { it.resolveActivity(context.packageManager) != null }
}
