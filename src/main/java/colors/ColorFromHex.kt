package colors

import androidx.compose.ui.graphics.Color
import com.brarato.api.model.skin.ColorUtils

/** A "#RRGGBB"/"#AARRGGBB" string as a Compose colour; black when the string is not a colour. */
fun colorFromHex(hex: String): Color = Color(ColorUtils.parseColorSafely(hex))
