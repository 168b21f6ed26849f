/*
 * Holds Compose content lambdas for an instruction sheet and an instruction screen. The sheet
 * lambda stacks a centered title, a lazy list of five numbered steps and a footer inside a
 * horizontally padded column. The screen lambda only delegates to ChallengeInstructionScreen.
 */
package binding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.footer.InstructionSheetFooter
import app.resources.R
import theme.LocalAppTypography
import theme.appColors

object InstructionComposables {

    val sheetContentLambda:
        @Composable
        BoxScope.() -> Unit =
        {
            Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                Spacer(modifier = Modifier.height(5.dp))
                // textPrimary is passed through Color(...), converting the theme's raw numeric
                // color into a Compose Color.
                Text(
                    text = stringResource(R.string.instruction_title),
                    color = Color(MaterialTheme.appColors.textPrimary),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.title,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // List order fixes the displayed numbering; adding a step means adding its string
                // resource here.
                val instructions = listOf(
                    R.string.instruction_step_1,
                    R.string.instruction_step_2,
                    R.string.instruction_step_3,
                    R.string.instruction_step_4,
                    R.string.instruction_step_5,
                )
                Box {
                    LazyColumn(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                        // The zero-based index is shifted by one, so the first step shows 1 and
                        // the fifth shows 5.
                        itemsIndexed(instructions) { index, instruction ->
                            InstructionItem(
                                number = index + 1,
                                instruction = stringResource(instruction),
                            )
                        }
                    }
                }
                // The footer sits below the list, followed by a bottom gap matching the 10dp gap
                // above the list.
                InstructionSheetFooter()
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

    /**
     * Adds no layout of its own around ChallengeInstructionScreen and must be invoked from a
     * composition.
     */
    val screenContentLambda: @Composable () -> Unit =
        {
            ChallengeInstructionScreen()
        }
}
