package app.ui.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** [style] over the text style the surrounding theme gives. */
@Composable
fun resolveTextStyle(style: TextStyle): TextStyle = LocalTextStyle.current.merge(style)
