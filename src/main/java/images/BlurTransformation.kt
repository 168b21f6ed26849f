/*
 * Box-blurs a bitmap for Coil. Pixels are copied into an array, each output pixel averages each
 * channel over its in-bounds neighbours, and a new ARGB_8888 bitmap is built from the result.
 */
package images

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/** Blurs an image: each pixel becomes the mean of the square of [radius] pixels around it. */
class BlurTransformation(private val radius: Int) : Transformation() {
    /**
     * The radius is part of the cache key, so blurs with different radii are cached apart.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = input.width
        val height = input.height
        val pixels = IntArray(width * height).also { input.getPixels(it, 0, width, 0, 0, width, height) }
        val blurred = IntArray(pixels.size)
        for (y in 0 until height) for (x in 0 until width) {
            var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
            for (dy in -radius..radius) for (dx in -radius..radius) {
                val px = x + dx
                val py = y + dy
                // Neighbours outside the image are skipped, so count shrinks at the edges, e.g. a
                // corner pixel with radius 1 averages 4 pixels instead of 9.
                if (px !in 0 until width || py !in 0 until height) continue
                val c = pixels[py * width + px]
                a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                count++
            }
            blurred[y * width + x] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888)
    }
}
