package pageimage

import imageurl.ImageUrlBuilder

/**
 * Pairs a bucket with the image URL rebuilt for that bucket.
 */
internal class PageImageKey(imageUrl: String, val bucket: Int) {
  val cacheKey: String = ImageUrlBuilder.build(imageUrl, bucket)
}
