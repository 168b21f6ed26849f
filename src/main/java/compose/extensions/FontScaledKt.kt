/*
 * Multiplies a size by the font scale and returns a plain Float, e.g. 14 at scale 1.3 gives 18.2.
 */
package compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

@Composable
fun getFontScaled(calculated: Float) = Dp(calculated * LocalConfiguration.current.fontScale).value
