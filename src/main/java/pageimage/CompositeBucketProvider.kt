package pageimage

import com.brarato.api.model.common.Image

/** The medium resolver's bucket for the image, or the smallest provider's when the resolver has none. */
internal class CompositeBucketProvider(
    private val smallestBucketProvider: BucketProvider,
    private val mediumBucketProvider: BucketResolver,
) : BucketProvider {
    override fun bucketFor(image: Image): Int? =
        mediumBucketProvider.bucketForImage(image) ?: smallestBucketProvider.bucketFor(image)
}
