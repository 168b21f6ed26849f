/*
 * Draws an ad as a Coil AsyncImage loaded from item.imageUrl. Coil's success and error callbacks
 * become ImageLoadResult values that carry that same URL, so the caller can tell which ad's image
 * finished.
 */
package superbannerui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import dornetec.DorneTecAdData
import imageloading.ImageLoadResult

/** One carousel ad: its image, which opens the ad when clicked and reports how its load ended. */
@Composable
fun DorneTecAdContent(
    item: DorneTecAdData,
    onAdClicked: (DorneTecAdData) -> Unit,
    onImageLoadResult: (ImageLoadResult) -> Unit,
) {
    // FillWidth across the full width scales the image to the row's width while keeping its aspect
    // ratio. The loading state reports nothing; only success or error does.
    AsyncImage(
        model = item.imageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().clickable { onAdClicked(item) },
        contentScale = ContentScale.FillWidth,
        onSuccess = { onImageLoadResult(ImageLoadResult.Success(item.imageUrl)) },
        onError = { onImageLoadResult(ImageLoadResult.Error(item.imageUrl)) },
    )
}
