package app.di2

import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.api.model.skin.SkinProperties
import com.brarato.api.model.skin.base.BaseSkinInfo
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A theme as the server serves its skin and as the app stores it, and the window a skin is forced in. */
@RunWith(RobolectricTestRunner::class)
class SkinJsonTest {
    private val moshi = CardsJsonAdapterFactoryModule().let { it.createMoshi(it.createCardsJsonAdapterFactoryCreator()) }

    @Test
    fun aStoredThemeReadsBackWithItsSkin() {
        val served = Moshi.Builder().build().adapter(Any::class.java).toJson(StandInServer.load().skinProperties(1))
        val theme = ThemeInfoWithProperties(BaseSkinInfo(1, 4, null, null), moshi.adapter(SkinProperties::class.java).fromJson(served)!!)
        val adapter = moshi.adapter(ThemeInfoWithProperties::class.java)

        val back = adapter.fromJson(adapter.toJson(theme))!!

        assertEquals(0xFF1565C0.toInt(), back.details.navigationBar.backgroundColor.solidColor)
        assertEquals(theme.details.copy(searchBar = back.details.searchBar), back.details)
        assertEquals(theme.baseInfo, back.baseInfo)
    }

    @Test
    fun aSkinIsForcedOnlyWithinItsWindow() {
        val skin = BaseSkinInfo(7, 1, startTimestamp = 1_000, endTimestamp = 2_000)

        assertFalse(skin.checkTimestampInStartEndRange(999))
        assertTrue(skin.checkTimestampInStartEndRange(2_000))
        assertTrue(skin.checkTimestampAfterEnd(2_001))
        assertFalse(BaseSkinInfo(1, 4, null, null).checkTimestampAfterEnd(Long.MAX_VALUE))
    }
}
