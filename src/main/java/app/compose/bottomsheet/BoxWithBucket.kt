/*
 * Reads the available space through BoxWithConstraints and asks the resolver for a bucket matching
 * its maximum width and height. The content lambda receives that result, which may be null.
 */
package app.compose.bottomsheet

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pageimage.BucketResolver

@Composable
internal fun BoxWithBucket(
    modifier: Modifier = Modifier,
    mediumBucketProvider: BucketResolver,
    content: @Composable BoxWithConstraintsScope.(Int?) -> Unit,
) {
    BoxWithConstraints(modifier) {
        // Constraint values are pixels, and the bucket is recomputed whenever the constraints
        // change.
        val bucket = mediumBucketProvider.bucketForSize(constraints.maxWidth, constraints.maxHeight)
        content(bucket)
    }
}
