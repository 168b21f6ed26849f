package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import theme.LocalAppColors
import theme.LocalAppTypography

/** A tutorial's title in [color]. */
@Composable
fun HeaderText(text: String, color: Color) = Text(text = text, color = color, style = LocalAppTypography.current.title)

/** A tutorial's emphasized (bold) paragraph. */
@Composable
fun EmphasizedText(modifier: Modifier = Modifier, text: String) =
    Text(text = text, modifier = modifier, color = LocalAppColors.current.primaryText, fontWeight = FontWeight.Bold)

/** A tutorial's plain paragraph. */
@Composable
fun BodyText(modifier: Modifier = Modifier, text: String) =
    Text(text = text, modifier = modifier, color = LocalAppColors.current.primaryText)
