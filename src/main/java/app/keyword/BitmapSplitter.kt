/*
 * Splits a bitmap into full-width horizontal strips, one per whole 1024 pixels of height, each
 * padded with overlap and clamped to the image; shorter bitmaps return unsplit.
 */
package app.keyword

import android.graphics.Bitmap

class BitmapSplitter {

    fun split(bitmap: Bitmap): List<Bitmap> {
        val splitFactor = bitmap.height / 1024
        if (splitFactor == 0) return listOf(bitmap)

        // Overlap added above and below each section (10% of the full height)
        val buffer: Int = bitmap.height * 10 / 100

        val width: Int = bitmap.width
        val height: Int = bitmap.height / splitFactor

        val bitmaps: MutableList<Bitmap> = mutableListOf()
        for (i in 1..splitFactor) {
            // For height 2500: two strips of 1250 and a buffer of 250, so strip 2 starts at row
            // 1000 and spans 1500 rows.
            val y = ((i - 1) * height - buffer).coerceAtLeast(0)
            val bitmapSection = Bitmap.createBitmap(
                bitmap, 0, y, width,
                (y + height + buffer * 2).coerceAtMost(bitmap.height) - y
            )

            bitmaps.add(bitmapSection)
        }

        return bitmaps
    }
}
