/*
 * Draws the challenge introduction screen as one centred, vertically scrolling column. The column
 * holds a title, a description, an animated remote image, a partly highlighted instruction
 * paragraph, an underlined tappable instruction line, the footer note and the start button. The
 * screen keeps no state beyond scrolling and only forwards taps to the two caller callbacks.
 */
package app.challenge.introduction

import challenge.R
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import compose.buttons.PrimaryButton
import theme.LocalAppTypography
import theme.appColors
import androidx.compose.ui.res.stringResource

/**
 * Outer padding of the column; the start button adds its own 16.dp horizontal padding inside these
 * 15.dp.
 */
private val horizontalPadding = 15.dp
private val verticalPadding = 20.dp
/**
 * Shared by the title and both highlighted spans in buildInstructionText, so changing it recolours
 * all three.
 */
private val titleColor = Color(0xFF6F46AC)
private val imageWidth = 300.dp
private val imageHeight = 99.dp

/**
 * onInstructionCopyClicked fires only from the underlined instruction line and onButtonClicked
 * only from the start button.
 */
@Composable
fun ChallengeIntroductionView(onButtonClicked: () -> Unit, onInstructionCopyClicked: () -> Unit) {
    // verticalScroll comes before padding, so the padding scrolls with the content instead of
    // staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.challenge_title),
            color = titleColor,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 35.sp,
                lineHeight = 40.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = stringResource(R.string.challenge_description),
            color = Color(MaterialTheme.appColors.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.subtitle.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(50.dp))
        // Loaded asynchronously from a fixed remote address; the null contentDescription makes
        // accessibility services treat it as decorative.
        AsyncImage(
            model = ImageRequest.Builder(context = LocalContext.current)
                .data(data = "https://img.cdn.example/image/challenge/mascot-ex3-animacja.gif")
                .build(),
            contentDescription = null,
            modifier = Modifier
                .height(imageHeight)
                .width(imageWidth),
        )
        Spacer(modifier = Modifier.height(50.dp))
        // Built through the context rather than stringResource and not remembered, so it is
        // rebuilt on every recomposition.
        Text(
            text = buildInstructionText(LocalContext.current),
            color = Color(MaterialTheme.appColors.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Keyed on the callback, so the same wrapper survives recompositions until the caller
        // passes a different callback.
        val onInstructionCopy: () -> Unit = remember(onInstructionCopyClicked) {
            { onInstructionCopyClicked() }
        }
        Text(
            text = stringResource(R.string.challenge_instruction),
            modifier = Modifier.clickable(onClick = onInstructionCopy),
            color = Color(MaterialTheme.appColors.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(textDecoration = TextDecoration.Underline),
        )
        Spacer(Modifier.weight(1f))
        IntroductionFooter()
        Spacer(Modifier.height(6.dp))
        val buttonText = stringResource(id = R.string.challenge_start_button)
        val onButton: () -> Unit = remember(onButtonClicked) {
            { onButtonClicked() }
        }
        // Arguments go by position (modifier, label, click handler), so their order must match
        // PrimaryButton's parameters.
        PrimaryButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            buttonText,
            onButton,
        )
    }
}

/**
 * Colours two fixed character ranges of the instruction text with titleColor.
 */
private fun buildInstructionText(context: Context): AnnotatedString {
    val instruction = context.getString(R.string.challenge_instruction_text)

    return buildAnnotatedString {
        append(instruction)

        // end is exclusive: start 7 and end 23 colour the 16 characters at indices 7 to 22. Every
        // translation must therefore reach 113 characters and keep its highlighted words at these
        // offsets.
        addStyle(
            style = SpanStyle(color = titleColor),
            start = 7,
            end = 23,
        )
        addStyle(
            style = SpanStyle(color = titleColor),
            start = 94,
            end = 113,
        )
    }
}

/** The small print under the instruction: the challenge's terms note. */
@Composable
private fun IntroductionFooter() {
    // Smaller 12.sp body text in the secondary text colour, centred like the rest of the column.
    Text(
        text = stringResource(R.string.challenge_footer),
        color = Color(MaterialTheme.appColors.textColorSecondary),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.body.copy(fontSize = 12.sp),
    )
}
