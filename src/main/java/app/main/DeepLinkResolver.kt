package app.main

import android.content.Context
import android.net.Uri
import deeplink.data.DeepLinkDataResolver
import app.res.ResourceIds13

class DeepLinkResolver(
    private val context: Context,
    private val resolver: DeepLinkDataResolver,
) {
    /**
     * Challenge is returned only when the first path segment matches the challenge string (the form
     * challenge/<uuid>/<screen>) and the resolver returns non-null data; everything else yields MainFeed.
     */
    fun resolve(uri: Uri): FeedDestination = if (uri.pathSegments.firstOrNull() == context.getString(ResourceIds13.challengePathSegment)) {
        resolver.resolveChallengeUuid(uri)?.let { FeedDestination.Challenge } ?: FeedDestination.MainFeed
    } else {
        FeedDestination.MainFeed
    }
}
