/*
 * Shows a bottom sheet of coupon barcodes built from a CouponsState and turns user actions into
 * CouponsViewEvent values passed to onEvent. ChallengeCouponsScreen chooses what to show from the
 * error, coupon list and loading flag. ChallengeCouponsContent lays the coupons out in a
 * horizontal LazyRow and drives PageIndicator from the row's scroll layout. BarcodeView draws one
 * card with an EAN-13 barcode, its code text and a copy button. The current page index is local
 * state, derived from the row's layout info through a snapshotFlow rather than passed in.
 */
package challenge.coupons.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barcode.BarcodeFormat
import app.barcode.rememberBarcodePainter
import app.challenge.R as ChallengeR
import app.challenge.coupons.CouponsViewEvent
import app.challenge.coupons.CouponsState
import app.compose.bottomsheet.WrapContentBottomSheetBox
import app.errors.ErrorView
import app.res.R
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.LoadingIndicator
import kotlinx.coroutines.flow.map

@Composable
fun ChallengeCouponsScreen(
    state: CouponsState,
    onEvent: (CouponsViewEvent) -> Unit
) {
    WrapContentBottomSheetBox {
        // Coupons show only when there is no error and the list has at least one entry, so an
        // empty list with no error shows no cards.
        if (state.error == null && state.coupons.isNotEmpty()) {
            ChallengeCouponsContent(
                coupons = state.coupons,
                onCodeClick = { onEvent(CouponsViewEvent.CopyClicked(it)) },
                onAction = { onEvent(CouponsViewEvent.InfoIconClicked) },
                onError = { onEvent(CouponsViewEvent.Failure(it)) }
            )
        }

        // This check is separate from the content check, so a load with coupons already present
        // draws the indicator over the cards. Its height is fixed at BottomSpacing (341 dp)
        // instead of wrapping the indicator.
        if (state.isLoading) {
            LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(BottomSpacing)
            )
        }

        // ErrorView is composed on every pass and receives the error even when it is null. Its
        // trailing lambda is the retry, which sends FetchCoupons.
        ErrorView(
            modifier = Modifier
                .align(Alignment.Center),
            error = state.error
        ) {
            onEvent(CouponsViewEvent.FetchCoupons)
        }
    }
}

@Composable
private fun ChallengeCouponsContent(
    coupons: List<String>,
    onCodeClick: (String) -> Unit,
    onAction: () -> Unit,
    onError: (Throwable) -> Unit
) {
    val pagerState = rememberLazyListState()
    val currentPage = remember { mutableIntStateOf(0) }

    // Keyed on pagerState, so the collector starts once and restarts only if a different list
    // state object is passed.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.layoutInfo }
            .map { visibleItems ->
                val centerItem = visibleItems.visibleItemsInfo.find {
                    it.offset >= 0 && it.offset + it.size <= visibleItems.viewportEndOffset
                }
                // When no item fits wholly, for example when a card is wider than the viewport,
                // the first visible index is used instead.
                centerItem?.index ?: pagerState.firstVisibleItemIndex
            }
            .collect { index ->
                currentPage.intValue = index
            }
    }

    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(ChallengeR.string.coupons_title),
                color = Color(LocalAppColors.current.text.primary),
                style = LocalAppTypography.current.title
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The icon has no content description. A tap calls onAction, which the screen maps to
            // InfoIconClicked.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(ContentPadding)
                    .clickable { onAction() }
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(
                horizontal = 5.dp,
                vertical = 10.dp
            ),
            horizontalArrangement = if (coupons.size == 1) {
                Arrangement.Center
            } else {
                Arrangement.spacedBy(8.dp)
            }
        ) {
            // The index is unused. Each coupon string serves both as the barcode data and as the
            // code that is copied.
            itemsIndexed(coupons) { _, coupon ->
                Box(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BarcodeView(
                        barcode = coupon,
                        onCodeClick = onCodeClick,
                        onError = onError
                    )
                }
            }
        }

        // The page count equals the coupon count. currentPage starts at 0 until the flow above
        // emits.
        PageIndicator(
            pageCount = coupons.size,
            currentPage = currentPage.intValue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 20.dp)
        )
    }
}

@Composable
private fun BarcodeView(
    barcode: String,
    onCodeClick: (String) -> Unit,
    onError: (Throwable) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(300.dp)
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true
            )
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(ContentPadding)
    ) {
        // If EAN-13 encoding fails, the error goes to onError, which the screen sends as a Failure
        // event. A white painter is returned in place of the barcode, so the card still lays out
        // with a blank image.
        val painter = rememberBarcodePainter(
            type = BarcodeFormat.EAN13,
            data = barcode,
            onError = {
                onError(it)
                ColorPainter(Color.White)
            }
        )

        // FillBounds stretches the barcode to exactly 200 by 133 dp, ignoring its own aspect
        // ratio.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .height(BarcodeHeight)
                .width(BarcodeWidth),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = barcode,
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 17.sp
            )
        )

        Spacer(modifier = Modifier.height(7.dp))

        // The button passes this card's own code, which the screen turns into a CopyClicked event.
        CouponCodeButton(Modifier) { onCodeClick(barcode) }
    }
}

private val BarcodeWidth = 200.dp
private val BarcodeHeight = 133.dp
/**
 * ContentPadding sets both the padding inside each card and the size of the close icon.
 */
private val ContentPadding = 20.dp
private val BottomSpacing = 341.dp
