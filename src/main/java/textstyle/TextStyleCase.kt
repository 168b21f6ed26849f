package textstyle

import androidx.compose.ui.text.TextStyle

/** The style with the font's capital forms on (OpenType "case"), for text set in capitals; fonts without them ignore it. */
fun TextStyle.toUpperCaseWhenAvailable(): TextStyle = copy(fontFeatureSettings = "case")
