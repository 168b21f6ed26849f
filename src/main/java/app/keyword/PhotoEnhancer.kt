package app.keyword

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/** A grey, high-contrast copy of a receipt photo for a second reading of its text; the caller recycles it. */
fun enhancePhoto(bitmap: Bitmap): Bitmap {
    val enhanced = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val contrast = ColorMatrix().apply { setSaturation(0f) }
    contrast.postConcat(ColorMatrix(floatArrayOf(
        CONTRAST, 0f, 0f, 0f, OFFSET,
        0f, CONTRAST, 0f, 0f, OFFSET,
        0f, 0f, CONTRAST, 0f, OFFSET,
        0f, 0f, 0f, 1f, 0f,
    )))
    Canvas(enhanced).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(contrast) })
    return enhanced
}

private const val CONTRAST = 1.8f
private const val OFFSET = -100f
