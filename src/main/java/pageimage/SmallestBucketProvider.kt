package pageimage

import buckets.BucketProvider

/**
 * The smallest texture size bucket in use, for thumbnails and previews; 0 while there are no buckets (before the
 * server's settings give them), as ImageQualityManager's default bucket.
 */
class SmallestBucketProvider(private val bucketProvider: BucketProvider) {
    fun getSmallestBucket(): Int = bucketProvider.buckets.minOrNull() ?: 0
}
