/*
 * Draws one promoted leaflet tile as a layered Box in which later children paint over the image.
 * The leaflet image fills the tile, and the brand logo sits bottom-left when there is one. A badge
 * sits top-centre when statusText maps the expiration status to a label. The whole tile is
 * clickable and runs onClicked.
 */
package recommended2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.request.ImageRequest
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import theme.LocalAppColors
import theme.appColors
import ui.image.LifecycleAsyncImage

/** One promoted leaflet: its page image, its brand's logo in the corner and, unless it is current, when it runs. */
@Composable
fun PromotedLeafletView(
    modifier: Modifier,
    backgroundColor: Color,
    leafletUri: String?,
    brandLogoUri: String?,
    leafletExpirationStatus: LeafletExpirationStatus?,
    imageConfig: LeafletImageConfig,
    onClicked: () -> Unit,
) {
    // The caller's modifier sets the size; backgroundColor shows around the rounded image corners.
    Box(modifier.background(backgroundColor).clickable { onClicked() }) {
        // The image loads over the theme's leafletBackground with the default corner radius, and
        // the caller's imageConfig decides its scaling.
        LeafletImage(leafletUri, Color(MaterialTheme.appColors.leafletBackground), DefaultLeafletCornerRadius, imageConfig)
        if (brandLogoUri != null) {
            LifecycleAsyncImage(
                request = ImageRequest.Builder(LocalContext.current).data(brandLogoUri).build(),
                modifier = Modifier.align(Alignment.BottomStart).padding(6.dp).size(32.dp)
                    .background(LocalAppColors.current.logoBackground, RoundedCornerShape(4.dp)),
            )
        }
        // The badge is drawn only when statusText gives a label. Padding before the background
        // leaves a 6dp gap from the tile's edge, and padding after it sets the text's inner
        // margin.
        statusText(leafletExpirationStatus)?.let {
            Text(
                it,
                modifier = Modifier.align(Alignment.TopCenter).padding(6.dp)
                    .background(LocalAppColors.current.accent, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                color = LocalAppColors.current.textOnAccent,
            )
        }
    }
}

@Composable
private fun statusText(status: LeafletExpirationStatus?): String? = when (status) {
    LeafletExpirationStatus.StartToday -> stringResource(R.string.leaflet_status_starts_today)
    LeafletExpirationStatus.StartTomorrow -> stringResource(R.string.leaflet_status_starts_tomorrow)
    is LeafletExpirationStatus.StartInXDays -> pluralStringResource(R.plurals.leaflet_status_starts_in_days, status.days, status.days)
    LeafletExpirationStatus.Last24Hours -> stringResource(R.string.leaflet_status_last_day)
    LeafletExpirationStatus.Current, null -> null
}
