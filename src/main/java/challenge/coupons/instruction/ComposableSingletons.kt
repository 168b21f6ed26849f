/*
 * Holds two composable lambdas as properties of one object, so each is created once and the same
 * instance is reused wherever it is passed. The first lambda builds the instruction sheet as a
 * full-width, padded, vertically scrollable column whose children are centered horizontally and
 * separated by contentSpacing. Its children are a header image, a title, a description and two
 * InstructionStep blocks, each given three strings. The second lambda only forwards to
 * ChallengeCouponsInstructionContent.
 */
package challenge.coupons.instruction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import challenge.R
import theme.LocalAppColors
import theme.LocalAppTypography

// Composable lambdas shared by the coupons instruction screen.
object ComposableSingletons {

    // Scrollable instruction content shown inside the bottom sheet box.
    val wrapContentBottomSheetContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalContentPadding, vertical = verticalContentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is decorative: its contentDescription is null, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.coupons_instruction_header),
                contentDescription = null
            )
            // The title uses a fixed 18sp bold style instead of the theme typography, and
            // fillMaxWidth makes it span the column.
            Text(
                text = stringResource(R.string.coupons_instruction_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color(LocalAppColors.current.text.primary),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // Without fillMaxWidth, the description is measured to its own width and centered by
            // the column's horizontal alignment.
            Text(
                text = stringResource(R.string.coupons_instruction_description),
                color = Color(LocalAppColors.current.text.primary),
                style = LocalAppTypography.current.body
            )
            // The points are resolved here, during composition, and passed as a list of three
            // strings, while the icon and title go in as resource ids.
            InstructionStep(
                R.drawable.ic_coupons_instruction_first_step,
                R.string.coupons_instruction_first_step_title,
                listOf(
                    stringResource(R.string.coupons_instruction_first_step_point_1),
                    stringResource(R.string.coupons_instruction_first_step_point_2),
                    stringResource(R.string.coupons_instruction_first_step_point_3)
                )
            )
            // The second step has the same shape, using the second-step icon, title and points.
            InstructionStep(
                R.drawable.ic_coupons_instruction_second_step,
                R.string.coupons_instruction_second_step_title,
                listOf(
                    stringResource(R.string.coupons_instruction_second_step_point_1),
                    stringResource(R.string.coupons_instruction_second_step_point_2),
                    stringResource(R.string.coupons_instruction_second_step_point_3)
                )
            )
            // This spacer adds 15.dp at the bottom, on top of the usual contentSpacing gap before
            // it.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }

    /**
     * Takes no parameters, so it can be passed anywhere a plain composable lambda is expected.
     */
    val instructionScreenContent: @Composable () -> Unit = {
        ChallengeCouponsInstructionContent()
    }
}
