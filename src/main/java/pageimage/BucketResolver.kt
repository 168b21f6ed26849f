/*
 * Maps image dimensions to a bucket via the provider, converting to Int and capping at maxBucket;
 * a null bucket stays null.
 */
package pageimage

import buckets.BucketProvider
import com.brarato.api.model.common.Image

internal class BucketResolver(
    private val bucketProvider: BucketProvider,
    private val maxBucket: Int,
) {
  fun bucketForImage(image: Image): Int? = bucketProvider.bucketFor(image.width, image.height)?.toInt()?.coerceAtMost(maxBucket)

  fun bucketForSize(width: Int, height: Int): Int? = bucketProvider.bucketFor(width, height)?.toInt()?.coerceAtMost(maxBucket)
}
