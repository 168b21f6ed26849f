/*
 * Chains deep link parsing: a UriParser feeds DeepLinkDataResolver along with app Resources, and
 * DeepLinkParser wraps that resolver.
 */
package app.di2

import android.content.res.Resources
import deeplink.data.DeepLinkDataResolver
import leaflet2.DeepLinkParser
import uri.UriParser

class UrlResolverModule {
    fun provideUrlResolver(resources: Resources, urlParser: UriParser) = DeepLinkDataResolver(resources, urlParser)

    fun provideUrlParser(): UriParser = UriParser()

    fun provideUrlResolverCache(resolver: DeepLinkDataResolver) = DeepLinkParser(resolver)
}
