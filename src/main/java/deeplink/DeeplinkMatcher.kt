package deeplink

import android.content.Intent

/**
 * Whether an intent opens the app through a link: a VIEW intent that carries a URI.
 */
object DeeplinkMatcher {
    fun isDeeplink(intent: Intent?): Boolean =
        intent?.action == Intent.ACTION_VIEW && intent.data != null
}
