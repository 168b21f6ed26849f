/*
 * Small Compose parts of the coupons screen: a row of page dots and a copy-code button. Both take
 * their colours from LocalAppColors, so they follow the app's accent colour.
 */
package challenge.coupons.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.challenge.R
import theme.LocalAppColors

/** One dot per page; the current page's dot takes the accent colour. */
@Composable
internal fun PageIndicator(pageCount: Int, currentPage: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
        // Draws one 6 dp circle per page with 3 dp of padding on each side. With pageCount 4 and
        // currentPage 2, the third dot takes the accent colour and the others are light grey. A
        // currentPage outside 0 until pageCount leaves every dot grey, and a pageCount of 0 draws
        // nothing.
        repeat(pageCount) { index ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .size(6.dp)
                    .background(if (index == currentPage) LocalAppColors.current.accent else Color.LightGray, CircleShape)
            )
        }
    }
}

/** The button under a coupon that copies its code. */
@Composable
internal fun CouponCodeButton(modifier: Modifier, onClick: () -> Unit) {
    // The clip comes before background and clickable, so both the fill and the ripple get rounded
    // corners. The padding comes last, so it lies inside the tappable area.
    Text(
        text = stringResource(R.string.coupon_copy_code),
        color = LocalAppColors.current.textOnAccent,
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(LocalAppColors.current.accent)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
