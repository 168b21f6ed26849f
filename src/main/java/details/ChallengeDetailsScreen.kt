/*
 * Draws the challenge details sheet from a State value and forwards user actions as callbacks. The
 * details column is drawn only once details exist. The loading spinner and the error view are
 * later children of the same box, so they are centred over the column. Because reload keeps
 * earlier details, a refresh shows the old content under the spinner instead of an empty sheet.
 */
package details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.challenge.R
import app.compose.bottomsheet.WrapContentBottomSheetBox
import app.errors.ErrorView
import app.ui.LoadingIndicator
import coil3.compose.AsyncImage
import compose.buttons.PrimaryButton
import theme.LocalAppColors
import theme.LocalAppTypography

/** The details sheet's content: header image, title, status, info line, terms link and the sign-up button. */
@Composable
internal fun ChallengeDetailsScreen(
    state: ChallengeDetailsViewModel.State,
    onRegisterClick: () -> Unit,
    onTermsClick: (String) -> Unit,
    onRetry: () -> Unit,
) {
    WrapContentBottomSheetBox {
        val details = state.details
        if (details != null) {
            // The theme's primary text colour value is wrapped as a Compose Color once and reused
            // by every Text in the column.
            val textColor = Color(LocalAppColors.current.text.primary)
            Column(modifier = Modifier.padding(16.dp)) {
                // The header fills the width at a fixed 120 dp height and is cropped to fit. Null
                // content descriptions mark both images as decorative.
                AsyncImage(
                    model = details.headerImageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                )
                Text(details.title, color = textColor, style = LocalAppTypography.current.title)
                Text(details.status, color = textColor)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(model = details.infoIconUrl, contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(details.infoText, color = textColor)
                }
                // Clicking passes the terms URL to onTermsClick, which the fragment opens through
                // DeepLinkActivityStarter.
                Text(
                    stringResource(R.string.challenge_details_terms),
                    color = textColor,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.padding(vertical = 8.dp).clickable { onTermsClick(details.termsUrl) },
                )
                PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.challenge_register_button), onRegisterClick)
            }
        }
        if (state.isLoading) LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        // Composed on every pass with state.error, which is null until a load fails.
        ErrorView(modifier = Modifier.align(Alignment.Center), error = state.error, onRetry = onRetry)
    }
}
