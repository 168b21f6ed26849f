package app.di2

import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.api.model.skin.ForcedThemeDialogProperties
import com.brarato.api.model.skin.SkinProperties
import com.brarato.api.model.skin.base.BaseSkinInfo
import com.brarato.brarato2.services.theme.ForceThemePendingData
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A forced theme as the server serves its skin and dialog and as the app stores it, and the window a skin is forced in. */
@RunWith(RobolectricTestRunner::class)
class SkinJsonTest {
    private val moshi = CardsJsonAdapterFactoryModule().let { it.createMoshi(it.createCardsJsonAdapterFactoryCreator()) }

    @Test
    fun aForcedThemeIsStoredAndReadBackWithItsSkinAndDialog() {
        val served = StandInServer.load()
        val json = Moshi.Builder().build().adapter(Any::class.java)
        val properties = moshi.adapter(SkinProperties::class.java).fromJson(json.toJson(served.skinProperties(7)))!!
        val dialog = moshi.adapter(ForcedThemeDialogProperties::class.java).fromJson(json.toJson(served.skinChangeDialog(7)))!!
        val adapter = moshi.adapter(ForceThemePendingData::class.java)
        val pending = ForceThemePendingData(ThemeInfoWithProperties(BaseSkinInfo(7, 1, null, null), properties), dialog)

        val back = adapter.fromJson(adapter.toJson(pending))!!

        assertEquals(adapter.toJson(pending), adapter.toJson(back))
        assertEquals(0xFFC62828.toInt(), back.themeInfo.details.navigationBar.backgroundColor.solidColor)
        assertEquals(pending.themeInfo.baseInfo, back.themeInfo.baseInfo)
        assertEquals("Apply", back.skinChangeDialogProperties.buttons.acceptText)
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
