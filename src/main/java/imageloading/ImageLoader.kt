package imageloading

import android.content.Context

/** The image loader ImageModule builds from the Context; no caller reads a member yet. */
class ImageLoader(private val context: Context)
