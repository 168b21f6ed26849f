package imageurl

/**
 * The address of an image in a given size bucket: the image's own address with the bucket as a
 * query parameter, so each bucket is fetched (and cached) under its own key.
 */
object ImageUrlBuilder {
    fun build(imageUri: String, bucket: Int): String =
        imageUri + (if ('?' in imageUri) "&" else "?") + "bucket=" + bucket
}

/** The image's address in [bucket], or its own address while no bucket is known. */
fun buildBucketUrl(imageUri: String, bucket: Int?): String = bucket?.let { ImageUrlBuilder.build(imageUri, it) } ?: imageUri
