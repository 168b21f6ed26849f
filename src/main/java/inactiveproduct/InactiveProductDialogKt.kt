/*
 * Builds a bottom-sheet screen for a product that is no longer active. InactiveProductDialogScreen
 * takes a SubscribePhraseState apart into header info, an end-date string and an encouragement
 * PhraseState, then hands them, with three callbacks, to InactiveProductDialogContent. That
 * content stacks the header, the expiration texts, the phrase area and a go-back button. In the
 * phrase area, PhrasesRelatedContent overlays a loader, a proposed-phrase list and DortaBex, and
 * shows the one that matches the PhraseState. No state is kept here: values and callbacks pass
 * straight down to the composables that use them.
 */
package inactiveproduct

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.compose.bottomsheet.WrapContentBottomSheetBox
import compose.buttons.PrimaryButton
import productdetails.offer.widget.header
import loader.ProgressLoader
import app.offers.PhraseState
import app.offers.ProductOfferHeaderInfo
import observed.ObservedPhraseButton
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import phraselist.ProposedPhrasesFlow
import brarato.productdialog.SubscribePhraseState
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Has an empty Long list and is used only inside placeholderPhrases.
 */
private val emptyPhrase = ProposedPhrase(
    "uuid",
    "phrase",
    emptyList<Long>()
)

// Shown while no proposed phrases are available.
private val placeholderPhrases = listOf(
    PhraseEncouragementEntry(
        emptyPhrase,
        false,
        false
    )
)

/**
 * Draws the expiration title and a fixed description, centered, with 10 dp above and 5 dp between
 * them. Both are cut to one line, so long text gets an ellipsis instead of wrapping.
 */
@Composable
private fun ExpirationInfo(phraseName: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(10.dp))

        // The offer's end date is put into the title and cut to one line with an ellipsis.
        Text(
            text = stringResource(
                R.string.inactive_product_expiration_title,
                phraseName
            ),
            modifier = Modifier,
            color = LocalAppColors.current.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.title
        )

        Spacer(Modifier.height(5.dp))

        Text(
            text = stringResource(R.string.inactive_product_expiration_description),
            modifier = Modifier,
            color = Color(LocalAppColors.current.text.secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body
        )
    }
}

/**
 * Lays out, top to bottom, the offer header, the expiration texts, the phrase area and a
 * full-width go-back button padded by 15 dp. The phrase callbacks go to the phrase area unchanged,
 * and onGoBackClicked goes only to the button.
 */
@Composable
private fun InactiveProductDialogContent(
    headerInfo: ProductOfferHeaderInfo,
    phraseName: String,
    state: PhraseState,
    onProposedPhraseClicked: (ProposedPhrase) -> Unit,
    onShowObservedClick: () -> Unit,
    onGoBackClicked: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        header(
            headerInfo = headerInfo
        )

        ExpirationInfo(phraseName)

        PhrasesRelatedContent(
            state = state,
            onProposedPhraseClicked = onProposedPhraseClicked,
            onShowObservedClick = onShowObservedClick
        )

        PrimaryButton(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.inactive_product_go_back),
            onClick = onGoBackClicked
        )
    }
}

/**
 * Visible when the state is WeldeLio. For every other state the cast in PhrasesRelatedContent
 * passes null here, so the hidden button shows the literal "phrase".
 */
@Composable
private fun DortaBex(
    modifier: Modifier,
    phraseName: String?,
    onShowObservedClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(18.dp))

        ObservedPhraseButton(
            modifier = Modifier.padding(horizontal = 15.dp),
            text = phraseName ?: "phrase",
            onClick = onShowObservedClick
        )
    }
}

/**
 * Centers a size-36 progress loader in whatever area the caller's modifier gives it.
 */
@Composable
fun PhrasesLoader(
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        ProgressLoader(size = 36)
    }
}

/**
 * All three children are always composed, so IntrinsicSize.Max makes the Box as tall as the
 * tallest of them. A switch such as Loading to ProposedPhrases then only changes which child has
 * alpha 1, not which children are measured.
 */
@Composable
fun PhrasesRelatedContent(
    state: PhraseState,
    onProposedPhraseClicked: (ProposedPhrase) -> Unit,
    onShowObservedClick: () -> Unit
) {
    // Every variant stays in the layout; only the one matching the state is visible.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxSize stretches the loader over the height set by the other children, so it sits
        // in the middle of that area.
        PhrasesLoader(
            modifier = Modifier
                .alpha(if (state is PhraseState.Loading) 1f else 0f)
                .fillMaxSize()
        )

        // The as? cast gives null unless the state is ProposedPhrases, and the hidden list then
        // falls back to placeholderPhrases.
        ProposedPhrasesList(
            modifier = Modifier
                .alpha(if (state is PhraseState.ProposedPhrases) 1f else 0f)
                .fillMaxWidth(),
            proposedPhrases = (state as? PhraseState.ProposedPhrases)?.proposedPhrases,
            onProposedPhraseClicked = onProposedPhraseClicked
        )

        // If the state is none of Loading, ProposedPhrases or WeldeLio, every child gets alpha 0
        // and the area stays blank but keeps its height.
        DortaBex(
            modifier = Modifier
                .alpha(if (state is PhraseState.WeldeLio) 1f else 0f)
                .fillMaxWidth(),
            phraseName = (state as? PhraseState.WeldeLio)?.phraseName,
            onShowObservedClick = onShowObservedClick
        )
    }
}

/**
 * Shows a one-line title, a 2 dp gap, then the phrase flow. A click on a phrase is passed straight
 * to onProposedPhraseClicked.
 */
@Composable
private fun ProposedPhrasesList(
    modifier: Modifier,
    proposedPhrases: List<PhraseEncouragementEntry>?,
    onProposedPhraseClicked: (ProposedPhrase) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.inactive_product_proposed_phrases_title),
            color = Color(LocalAppColors.current.text.secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body
        )

        Spacer(Modifier.height(2.dp))

        // A null list is replaced, so the flow is never given null.
        val phrases = proposedPhrases ?: placeholderPhrases

        // maxLines = 1 keeps the flow to a single centered row, which keeps the list's height
        // steady inside the overlay Box.
        ProposedPhrasesFlow(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .fillMaxWidth(),
            maxLines = 1,
            items = phrases,
            onPhraseClick = onProposedPhraseClicked,
            horizontalArrangement = Arrangement.Center
        )
    }
}

/**
 * Entry point for the screen. endDateString becomes the phraseName shown in the expiration title,
 * and encouragement decides which phrase variant is visible.
 */
@Composable
fun InactiveProductDialogScreen(
    state: SubscribePhraseState,
    onProposedPhraseClicked: (ProposedPhrase) -> Unit,
    onShowObservedClick: () -> Unit,
    onGoBackClicked: () -> Unit
) {
    WrapContentBottomSheetBox {
        InactiveProductDialogContent(
            headerInfo = state.headerInfo,
            phraseName = state.endDateString,
            state = state.encouragement,
            onProposedPhraseClicked = onProposedPhraseClicked,
            onShowObservedClick = onShowObservedClick,
            onGoBackClicked = onGoBackClicked
        )
    }
}
