/*
 * Renders a bottom sheet for sharing a challenge link, picking its content from the ShareLinkState
 * it is given: a spinner while loading, an error view with retry, or the share content on success.
 * The success branch stacks a partly colored title, a remotely loaded image, an underlined info
 * text and an accent-colored section that shows the link with a button. No state is held here;
 * callbacks flow down unchanged, and the link string from ChallengeSharedLink is the argument
 * handed to both share callbacks.
 */
package app.challenge.sharedlink

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.challenge.R
import challenge.ChallengeSharedLink
import app.compose.bottomsheet.WrapContentBottomSheetBox
import compose.buttons.PrimaryButton
import app.errors.ErrorView
import coil3.compose.AsyncImage
import app.ui.LoadingIndicator
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.appColors

/**
 * Also used as the loading placeholder's height, so the sheet is 408dp tall while loading.
 */
private val SheetWidth = 408.dp
/**
 * The image is forced into a fixed 300 by 100 dp box whatever the image's own size.
 */
private val QrCodeWidth = 300.dp
private val QrCodeHeight = 100.dp

@Composable
fun ChallengeShareLinkScreen(
    state: ShareLinkState,
    onShareSectionClick: (String) -> Unit,
    onShareButtonClick: (String) -> Unit,
    onClickRetry: () -> Unit,
    onInfoButtonCLick: () -> Unit,
) {
    WrapContentBottomSheetBox {
        // The when covers the three state types the screen handles, so each state shows exactly
        // one of the three branches.
        when (state) {
            is ShareLinkState.Success -> ChallengeShareContent(
                sharedLink = state.sharedLink,
                onShareSectionClick = onShareSectionClick,
                onShareButtonClick = onShareButtonClick,
                onClickRetry = onInfoButtonCLick,
            )
            is ShareLinkState.Loading -> {
                // A fixed-height box keeps the sheet from collapsing to the spinner's size while
                // data loads.
                Box(
                    modifier = Modifier
                        .height(SheetWidth)
                        .fillMaxWidth(),
                ) {
                    LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is ShareLinkState.Error -> {
                ErrorView(
                    modifier = Modifier.align(Alignment.Center),
                    error = state.error,
                    onRetry = onClickRetry,
                )
            }
        }
    }
}

@Composable
private fun ChallengeShareContent(
    sharedLink: ChallengeSharedLink,
    onShareSectionClick: (String) -> Unit,
    onShareButtonClick: (String) -> Unit,
    onClickRetry: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tops, spacing and text colors are fixed values, not taken from the sheet's size.
        Spacer(modifier = Modifier.height(5.dp))
        // The styled title is rebuilt from the resource on each recomposition.
        Text(
            text = buildShareAnnotatedText(LocalContext.current),
            color = Color(MaterialTheme.appColors.textPrimary),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title,
        )
        Spacer(modifier = Modifier.height(30.dp))
        AsyncImage(
            model = sharedLink.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(QrCodeWidth)
                .height(QrCodeHeight)
                .align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.challenge_share_info),
            modifier = Modifier.clickable { onClickRetry() },
            color = Color(MaterialTheme.appColors.textPrimary),
            style = LocalAppTypography.current.body.copy(textDecoration = TextDecoration.Underline),
        )
        Spacer(modifier = Modifier.height(25.dp))
        ChallengeShareSection(
            text = sharedLink.sharedLink,
            onClick = { onShareSectionClick(sharedLink.sharedLink) },
            onRetry = { onShareButtonClick(sharedLink.sharedLink) },
        )
    }
}

@Composable
private fun ChallengeShareSection(
    text: String,
    onClick: () -> Unit,
    onRetry: () -> Unit,
) {
    // Background comes before padding, so the accent color fills the 20dp padded band too, and the
    // clickable area covers that band as well.
    Column(
        modifier = Modifier
            .background(Color(MaterialTheme.appColors.accent))
            .clickable { onClick() }
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.challenge_share_message),
            color = Color(MaterialTheme.appColors.textPrimary),
            style = LocalAppTypography.current.body,
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = LocalAppColors.current.textOnAccent,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.title,
        )

        Spacer(modifier = Modifier.height(25.dp))
        PrimaryButton(
            text = stringResource(R.string.challenge_share_button),
            onClick = onRetry,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
    }
}

/**
 * Reads the string through a Context because this builder is a plain function, not a composable
 * that could call stringResource.
 */
private fun buildShareAnnotatedText(context: Context): AnnotatedString = buildAnnotatedString {
    val text = context.getString(R.string.challenge_share_points_message)
    append(text)

    // Fixed character range of the message is highlighted
    addStyle(
        style = SpanStyle(
            color = Color(0xFF6F46AC),
        ),
        start = 8,
        end = 27,
    )
}
