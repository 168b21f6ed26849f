/*
 * Pairs a loaded Drawable with the URI string of its image.
 */
package image.drawable

import android.graphics.drawable.Drawable

class ImageWithDrawable(
    val drawable: Drawable,
    val imageUri: String
)
