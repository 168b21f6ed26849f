package imageurl

/**
 * The address of an image in a given size bucket: the image's own address with the bucket as a
 * query parameter, so each bucket is fetched (and cached) under its own key.
 */
object ImageUrlBuilder {
    fun build(imageUri: String, bucket: Int): String =
        imageUri + (if ('?' in imageUri) "&" else "?") + "bucket=" + bucket
}
