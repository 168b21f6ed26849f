package binding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.bottomsheet.NotScrollableBottomSheetBox
import theme.LocalAppTypography
import theme.appColors

/** The challenge's instruction sheet (InstructionComposables.sheetContentLambda); its steps list scrolls itself. */
@Composable
fun ChallengeInstructionScreen() = NotScrollableBottomSheetBox(content = InstructionComposables.sheetContentLambda)

/** One numbered step of the challenge's instruction. */
@Composable
internal fun InstructionItem(number: Int, instruction: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(text = "$number.", color = Color(MaterialTheme.appColors.textPrimary), style = LocalAppTypography.current.title)
        Text(text = instruction, color = Color(MaterialTheme.appColors.textPrimary), style = LocalAppTypography.current.body)
    }
}
