package pageimage

import buckets.BucketProvider

/**
 * The smallest texture size bucket in use, for thumbnails and previews.
 */
class SmallestBucketProvider(private val bucketProvider: BucketProvider) {
    fun getSmallestBucket(): Int = bucketProvider.buckets.min()
}
