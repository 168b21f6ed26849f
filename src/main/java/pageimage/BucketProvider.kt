package pageimage

import com.brarato.api.model.common.Image

/** The texture size bucket to fetch an image in; null when none applies. */
interface BucketProvider {
    fun bucketFor(image: Image): Int?
}
