package images

import android.content.Context
import android.graphics.Bitmap

/** What every image request of the app shares: the bitmap format [ImageSettings] picks for the device. */
object ImageRequestDefaults {
    fun create(context: Context): Bitmap.Config = ImageSettings(context).bitmapConfig
}
