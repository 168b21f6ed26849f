/*
 * Maps the user's built-in theme choice to a bundled skin type, resolving the system choice from
 * the current configuration's night-mode bits.
 */
package skin

import android.content.Context
import android.content.res.Configuration
import com.brarato.brarato2.services.theme.ThemeType
import javax.inject.Inject
import theme.ThemeType as SelectedThemeType

/**
 * The bundled skin for each built-in theme choice; the system choice follows the device's night mode.
 */
class LocalSkinProvider @Inject constructor(private val context: Context) {
    fun getThemeType(themeType: SelectedThemeType.BuiltIn): ThemeType = when (themeType) {
        SelectedThemeType.BuiltIn.LightTheme -> ThemeType.getLightTheme()
        SelectedThemeType.BuiltIn.DarkTheme -> ThemeType.getDarkTheme()
        SelectedThemeType.BuiltIn.SystemTheme ->
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                ThemeType.getDarkTheme()
            } else {
                ThemeType.getLightTheme()
            }
    }
}
