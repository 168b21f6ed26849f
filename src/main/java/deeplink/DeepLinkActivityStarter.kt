package deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource

/**
 * Opens a deep link: in this app when one of its screens takes the link, otherwise in whichever app
 * views it (a web link in the browser). The source, when given, travels as the intent's activity source.
 */
class DeepLinkActivityStarter {

    fun open(context: Context, deepLink: String) {
        start(context, deepLink, null)
    }

    fun start(context: Context, deepLink: String, source: DeepLinkSource?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName)
        ActivitySourceIntents.putActivitySource(intent, source)
        if (intent.resolveActivity(context.packageManager) == null) {
            intent.setPackage(null)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
