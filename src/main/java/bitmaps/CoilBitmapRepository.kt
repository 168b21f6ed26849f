package bitmaps

import android.content.Context
import android.graphics.Bitmap
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import java.io.File

/** Loads an image file as a bitmap through the app's Coil image loader; null when it can't be read. */
class CoilBitmapRepository(private val context: Context) {
    suspend fun getBitmap(filePath: String): Bitmap? {
        val request = ImageRequest.Builder(context).data(File(filePath)).allowHardware(false).build()
        return context.imageLoader.execute(request).image?.toBitmap()
    }
}
