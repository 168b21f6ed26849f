package image

import buckets.BucketProvider
import com.brarato.api.model.common.Image

/**
 * Keeps the texture bucket a page image is shown in. The medium bucket is the one that fits the
 * laid-out view (capped by the image's own size); a bucket is worth loading only when it is
 * larger than the one shown.
 */
class ImageQualityManager(private val bucketProvider: BucketProvider) {
    private var bucket: Int? = null
    private var mediumBucket: Int? = null

    /** 0 while there are no buckets yet: the page then sizes no bucket and loads its image as it is. */
    fun getDefaultBucket(): Int = bucketProvider.buckets.minOrNull() ?: 0

    fun bucketForSize(widthPx: Int, heightPx: Int, image: Image): Int? {
        val imageBucket = bucketProvider.bucketFor(image.width, image.height)
        val viewBucket = bucketProvider.bucketFor(widthPx, heightPx)
        mediumBucket = if (imageBucket != null && viewBucket != null) minOf(imageBucket, viewBucket) else viewBucket
        return mediumBucket
    }

    fun getMediumBucket(): Int? = mediumBucket

    fun getBucket(): Int? = bucket

    fun setBucket(bucket: Int) {
        this.bucket = bucket
    }

    /** True once an image is shown in some bucket. */
    fun isAvailable(): Boolean = bucket != null

    fun isBucketAvailable(bucket: Int): Boolean = this.bucket.let { it == null || bucket > it }

    fun isDownloadedBucket(bucket: Int): Boolean = mediumBucket.let { it != null && bucket >= it }
}
