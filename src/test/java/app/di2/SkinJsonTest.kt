package app.di2

import com.brarato.api.model.skin.base.BaseSkinInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The window a skin is forced in (ThemeUpdateWorkerTest stores a served forced theme with its skin and dialog). */
@RunWith(RobolectricTestRunner::class)
class SkinJsonTest {
    @Test
    fun aSkinIsForcedOnlyWithinItsWindow() {
        val skin = BaseSkinInfo(7, 1, startTimestamp = 1_000, endTimestamp = 2_000)

        assertFalse(skin.checkTimestampInStartEndRange(999))
        assertTrue(skin.checkTimestampInStartEndRange(2_000))
        assertTrue(skin.checkTimestampAfterEnd(2_001))
        assertFalse(BaseSkinInfo(1, 4, null, null).checkTimestampAfterEnd(Long.MAX_VALUE))
    }
}
