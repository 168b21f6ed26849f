/*
 * Draws one recommended leaflet image. Its URL is built for the bucket that BoxWithBucket resolves
 * through the given provider, and the whole box is clickable.
 */
package recommended2

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.bottomsheet.BoxWithBucket
import imageurl.buildBucketUrl
import pageimage.BucketResolver as MediumBucketProvider
import theme.appColors

@Composable
internal fun RecommendedLeafletView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(MaterialTheme.appColors.leafletBackground),
    cornerRadius: Float = DefaultLeafletCornerRadius,
    imageUri: String?,
    imageConfig: LeafletImageConfig? = null,
    mediumBucketProvider: MediumBucketProvider,
    onClicked: () -> Unit,
) {
    // The image is only requested once a bucket is known. A null imageUri leaves the URL null
    // instead of building a bucket URL.
    BoxWithBucket(modifier.clickable { onClicked() }, mediumBucketProvider) { bucket ->
        LeafletImage(
            url = imageUri?.let { buildBucketUrl(it, bucket) },
            backgroundColor = backgroundColor,
            cornerRadius = cornerRadius,
            imageConfig = imageConfig,
        )
    }
}
