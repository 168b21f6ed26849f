package designsystem

import androidx.compose.runtime.Composable

/** Hosts composable content in the app's default theme. */
@Composable
fun DefaultTheme(content: @Composable () -> Unit) = BrandsPicker(null, content)
