package filestorage

import android.content.Context
import android.net.Uri
import app.logging.NonFatalLogger
import java.io.File
import java.io.IOException

/**
 * Copies a picked receipt (an image, or else a PDF) into the app's cache, where it waits to be sent.
 */
class ImageFileSaver(private val context: Context, private val nonFatalLogger: NonFatalLogger) {

    fun save(contentUri: Uri): File {
        val directory = File(context.cacheDir, DIRECTORY)
        if (!directory.isDirectory && !directory.mkdirs()) {
            nonFatalLogger.reportCantCreateFileDirectory()
            throw IOException("Can't create $directory")
        }
        val file = File(directory, "receipt_${System.currentTimeMillis()}.${extensionOf(contentUri)}")
        val input = context.contentResolver.openInputStream(contentUri) ?: throw IOException("Can't read $contentUri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    /** An image keeps its kind; anything else is taken for a PDF receipt. */
    private fun extensionOf(contentUri: Uri): String {
        val type = context.contentResolver.getType(contentUri)
        val name = contentUri.lastPathSegment.orEmpty().lowercase()
        return when {
            type == "image/png" || name.endsWith(".png") -> "png"
            type?.startsWith("image/") == true || IMAGE_EXTENSIONS.any { name.endsWith(".$it") } -> "jpg"
            type == PDF_TYPE || name.endsWith(".pdf") -> "pdf"
            else -> "pdf".also { nonFatalLogger.reportDefaultsToPdfExtension(contentUri) }
        }
    }

    private companion object {
        const val DIRECTORY = "receipts"
        const val PDF_TYPE = "application/pdf"
        val IMAGE_EXTENSIONS = listOf("jpg", "jpeg", "webp", "heic")
    }
}
