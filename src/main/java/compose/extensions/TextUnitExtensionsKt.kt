/*
 * Undoes the system font scale: at scale 1.25, 16.sp becomes 12.8.sp, which renders at the size of
 * an unscaled 16.sp.
 */
package compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun getNonScaledUnit(value: TextUnit) = value / LocalConfiguration.current.fontScale

@Composable
fun TextStyle.getNonScaledStyle() = copy(fontSize = getNonScaledUnit(fontSize))
