package events

import android.content.Intent

/** Tells whether an intent carries a deep link: a VIEW action with data. */
object DeepLinkIntentChecker {

    fun isDeepLink(intent: Intent?): Boolean =
        intent?.action == Intent.ACTION_VIEW && intent.data != null
}
