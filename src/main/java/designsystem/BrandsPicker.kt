package designsystem

import androidx.compose.runtime.Composable
import theme.AppColors
import theme.AppTheme
import theme.ThemeDefinition

/**
 * Hosts composable content in the app's theme: the colours of the given skin, or the default colours
 * when none is given. Screens also reach it as WeldeVel; its members are the names its callers use.
 */
object BrandsPicker {
    @Composable
    operator fun invoke(theme: ThemeDefinition? = null, content: @Composable () -> Unit) =
        AppTheme(colors = theme?.appColors ?: AppColors.light(), content = content)

    @Composable
    fun Themed(theme: ThemeDefinition, content: @Composable () -> Unit) = invoke(theme, content)

    @Composable
    fun ThemedContent(theme: ThemeDefinition, content: @Composable () -> Unit) = invoke(theme, content)

    @Composable
    fun ThemedContainer(theme: ThemeDefinition, content: @Composable () -> Unit) = invoke(theme, content)

    @Composable
    fun DefaultThemed(content: @Composable () -> Unit) = invoke(null, content)

    @Composable
    fun Content(content: @Composable () -> Unit) = invoke(null, content)

    @Composable
    fun ContentHost(content: @Composable () -> Unit) = invoke(null, content)

    @Composable
    fun Container(content: @Composable () -> Unit) = invoke(null, content)

    @Composable
    fun Wrapper(content: @Composable () -> Unit) = invoke(null, content)

    @Composable
    fun ThemeContent(theme: ThemeDefinition, content: @Composable () -> Unit) = invoke(theme, content)

    @Composable
    fun Surface(content: @Composable () -> Unit) = invoke(null, content)
}
