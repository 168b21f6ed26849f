/*
 * Classifies a URL by comparing its last path segment against two string resources. It returns
 * NotLink when the URL is null or blank, or when the feature gate is off.
 */
package app.dortabex

import android.content.Context
import android.net.Uri
import deeplink.data.DeepLinkDataResolver
import pelmetra.FeatureGate
import app.res.R

class PhraseLinkResolver(
        private val context: Context,
        private val resolver: DeepLinkDataResolver,
        private val dortaBexFeatureProvider: FeatureGate
) {

    fun resolve(url: String?): ResolvedLink {
        if (url.isNullOrBlank() || !dortaBexFeatureProvider.isEnabled) {
            return ResolvedLink.NotLink
        }

        val uri = Uri.parse(url)
        // A URL with no path segments gives null, which matches neither segment and so falls to
        // NotLink.
        val lastSegment = uri.pathSegments.lastOrNull()

        return when (lastSegment) {
            context.getString(R.string.plain_link_path_segment) -> ResolvedLink.PlainLink
            context.getString(R.string.target_link_path_segment) -> {
                // Target links also need the resolver to produce a target; a null result becomes
                // NotLink.
                val target = resolver.resolveTarget(context, uri)
                if (target != null) {
                    ResolvedLink.ResolvedTarget(target)
                } else {
                    ResolvedLink.NotLink
                }
            }
            else -> ResolvedLink.NotLink
        }
    }

}
