/*
 * Composable readers of the current configuration, each reading LocalConfiguration at call time; a
 * width under 600 dp counts as compact, so exactly 600 does not.
 */
package compose.extensions

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

@Composable
fun getScreenWidthDp() = Dp(LocalConfiguration.current.screenWidthDp.toFloat())

@Composable
fun getIsCompactWidth() = LocalConfiguration.current.screenWidthDp < 600

@Composable
fun getIsOrientationPortrait() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
