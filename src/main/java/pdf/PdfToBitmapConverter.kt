package pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Renders each page of a PDF receipt as a bitmap on white, off the main thread. */
class PdfToBitmapConverter(private val ioDispatcher: CoroutineDispatcher) {
    suspend fun convert(file: File): List<Bitmap> = withContext(ioDispatcher) {
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(page.width * SCALE, page.height * SCALE, Bitmap.Config.ARGB_8888).also {
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
    }

    private companion object {
        /** PDF points are 1/72 inch; twice that reads well enough for text recognition. */
        const val SCALE = 2
    }
}
