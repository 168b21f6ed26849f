/*
 * The resolver returns the user challenge uuid only from a challenge path ending in
 * appInstallation. Without that ending, or under a path other than challenge, it returns null.
 */
package challenge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChallengeAppInstallationDeeplinkResolverTest {
    private val resolver = ChallengeAppInstallationDeeplinkResolver()

    @Test
    fun onlyTheAppInstallationLinkGivesTheUserChallengeUuid() {
        assertEquals("u-1", resolver.resolve("https://www.app.example/challenge/u-1/appInstallation"))
        assertNull(resolver.resolve("https://www.app.example/challenge/u-1"))
        assertNull(resolver.resolve("https://www.app.example/leaflet/u-1/appInstallation"))
    }
}
