/*
 * Under Robolectric's night qualifier, checks that the skin provider maps the system theme choice
 * to the dark type and the built-in light choice to the RO type.
 */
package skin

import org.robolectric.RuntimeEnvironment
import com.brarato.brarato2.services.theme.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.ThemeType.BuiltIn

@RunWith(RobolectricTestRunner::class)
class LocalSkinProviderTest {
    /**
     * A getter, so each use builds a new provider on the application.
     */
    private val provider get() = LocalSkinProvider(RuntimeEnvironment.getApplication())

    @Test
    @Config(qualifiers = "night")
    fun theSystemChoiceFollowsTheDevicesNightMode() {
        assertEquals(ThemeType.DARK, provider.getThemeType(BuiltIn.SystemTheme))
        assertEquals(ThemeType.RO, provider.getThemeType(BuiltIn.LightTheme))
    }
}
