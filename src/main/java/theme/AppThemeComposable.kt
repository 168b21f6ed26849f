package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Applies the app's colours and text styles to [content].
 */
@Composable
fun AppTheme(
    colors: AppColors = AppColors.light(),
    typography: AppTypography = AppTypography(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppTypography provides typography,
        content = content,
    )
}
