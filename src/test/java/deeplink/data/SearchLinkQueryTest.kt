package deeplink.data

import android.net.Uri
import app.shop.SearchUrlBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uri.UriParser

/** The search link the shop results' "all shops" button builds is read back by the search screen's resolver, phrase intact. */
@RunWith(RobolectricTestRunner::class)
class SearchLinkQueryTest {
    @Test
    fun theBuiltSearchLinkCarriesItsPhrase() {
        val context = RuntimeEnvironment.getApplication()
        val resolver = DeepLinkDataResolver(context.resources, UriParser())
        val link = SearchUrlBuilder().buildSearchUri(context, "milk 2%/l")

        assertEquals("milk 2%/l", resolver.resolveQuery(Uri.parse(link))?.query)
        assertEquals("bread", resolver.resolveQuery(Uri.parse("brarato://com.brarato.brarato2/search?query=bread"))?.query)
    }
}
