/*
 * Pairs a loaded drawable with its requested bucket, which may be null.
 */
package pageimage

import android.graphics.drawable.Drawable

internal data class FetchedDrawableResult(
    val drawable: Drawable,
    val bucket: Int?,
)
