/*
 * Decides whether a PDF or a photo is a receipt by running text recognition on it and checking the
 * recognized text against a KeywordCondition. Each image is cut into sections by the splitter, and
 * the section texts are joined with spaces before matching. PDF pages run concurrently. A photo
 * that fails the match gets a second pass on an enhanced copy.
 */
package app.keyword

import android.graphics.Bitmap
import app.crashreporting.reportException
import app.logging.NonFatalLogger
import com.brarato.featureflags.remoteconfig.KeywordCondition
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.text.TextRecognizer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import pdf.PdfToBitmapConverter

@Suppress("TooGenericExceptionCaught")
class ReceiptClassificationUseCase(
    private val textRecognizer: TextRecognizer,
    private val keywordConditionEvaluator: KeywordConditionMatcher,
    private val pdfToBitmapConverter: PdfToBitmapConverter,
    private val bitmapSplitter: BitmapSplitter,
    private val nonFatalLogger: NonFatalLogger,
) {
    // Any failure other than cancellation is reported and treated as a receipt.
    suspend fun classifyPdfIsReceipt(filePath: String, condition: KeywordCondition): Boolean = try {
        val bitmaps = pdfToBitmapConverter.convert(File(filePath))
        val fullText = coroutineScope {
            bitmaps.map { bitmap ->
                async {
                    try {
                        ocrPhoto(bitmap)
                    } finally {
                        // Each page bitmap is created here, so it is recycled even when its OCR
                        // fails.
                        bitmap.recycle()
                    }
                }
            }.awaitAll().joinToString(" ")
        }
        keywordConditionEvaluator.matches(condition, fullText)
    } catch (e: CancellationException) {
        // This is rethrown first so the Exception branch cannot turn a cancellation into a true
        // result.
        throw e
    } catch (e: Exception) {
        reportException(e)
        nonFatalLogger.reportImageClassification(e)
        true
    }

    // Any failure other than cancellation is reported and treated as a receipt.
    suspend fun classifyPhotoIsReceipt(bitmap: Bitmap, condition: KeywordCondition): Boolean = try {
        val fullText = ocrPhoto(bitmap)
        if (keywordConditionEvaluator.matches(condition, fullText)) {
            true
        } else {
            // The enhanced pass runs only when the original text does not match.
            fallbackClassifyEnhancedPhoto(bitmap, condition)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        reportException(e)
        nonFatalLogger.reportImageClassification(e)
        true
    }

    private suspend fun fallbackClassifyEnhancedPhoto(bitmap: Bitmap, condition: KeywordCondition): Boolean {
        val enhanced = enhancePhoto(bitmap)
        return try {
            val fallbackText = ocrPhoto(enhanced)
            keywordConditionEvaluator.matches(condition, fallbackText)
        } finally {
            enhanced.recycle()
        }
    }

    // Sections created by the splitter are recycled; the source bitmap is left to the caller.
    private suspend fun ocrPhoto(bitmap: Bitmap): String = bitmapSplitter.split(bitmap).map { section ->
        try {
            ocrBitmap(section)
        } finally {
            // The splitter may return the input itself as a section, and this identity check keeps
            // the caller's bitmap from being recycled.
            if (section !== bitmap) section.recycle()
        }
    }.joinToString(" ")

    private suspend fun ocrBitmap(bitmap: Bitmap): String {
        // The 0 is the rotation in degrees, so the bitmap is read as upright.
        return textRecognizer.process(bitmap, 0).await().text
    }

    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { textRecognizer.close() }
        addOnSuccessListener { continuation.resume(it) }
        addOnFailureListener { continuation.resumeWithException(it) }
    }
}
