package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.LocalAppColors
import theme.LocalAppTypography

/** A tutorial box's heading, in [color] (the title colour unless given). */
@Composable
fun TutorialTitle(text: String, color: Color = LocalAppColors.current.title) {
    Text(text = text, color = color, style = LocalAppTypography.current.title)
}

/** The line under a tutorial's heading. */
@Composable
fun TutorialSubtitle(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, color = LocalAppColors.current.primaryText, style = LocalAppTypography.current.subtitle)
}

/** A tutorial's body text. */
@Composable
fun TutorialDescription(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, color = LocalAppColors.current.primaryText, style = LocalAppTypography.current.body)
}
