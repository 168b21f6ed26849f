package deeplink.data

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.brarato.brarato.search.deeplink.SearchDeeplinkData
import com.brarato.brarato2.R
import uri.UriParser

/** Reads what a deep link points at from its query parameters, named by string resources. */
class DeepLinkDataResolver(
    private val resources: Resources,
    private val uriParser: UriParser,
) {
    fun resolveLeafletId(uri: Uri): Long? = uriParser.parse(uri, resources.getString(R.string.leafletIdKey), 0)

    /** The one-based page number the link names. */
    fun resolvePageNumber(uri: Uri): Long? = uriParser.parse(uri, resources.getString(R.string.pageNumberKey), 0)

    /** The challenge a challenge link names: what follows "challenge/", up to the next slash. */
    fun resolveChallengeUuid(uri: Uri): String? = Regex("challenge/([^/?#]+)").find(uri.toString())?.groupValues?.get(1)

    /**
     * The phrase a search link names, as its query parameter or as the segment after the search path
     * (the form SearchUrlBuilder builds); null for no link or one naming no phrase.
     */
    fun resolveQuery(uri: Uri?): SearchDeeplinkData? =
        (uri?.getQueryParameter(resources.getString(R.string.searchQueryKey))
            ?: uri?.pathSegments?.takeIf { it.size == 2 && it[0] == resources.getString(R.string.app_shop_search_path) }?.get(1))
            ?.takeIf { it.isNotBlank() }?.let(::SearchDeeplinkData)

    /**
     * The screen an observed-phrase link names: the phrase's results, reached through the link
     * handler that opens a stored phrase (or the list when it is no longer observed); null when the
     * link names no phrase.
     */
    fun resolveTarget(context: Context, uri: Uri): Intent? =
        uri.getQueryParameter(resources.getString(R.string.phraseUuidKey))?.takeIf { it.isNotBlank() }?.let { uuid ->
            Intent(context, com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity::class.java)
                .putExtra("extra_phrase_uuid", uuid)
                .putExtra("notification_type", app.dortabex.NotificationType.SINGLE_PHRASE.getType())
        }
}
