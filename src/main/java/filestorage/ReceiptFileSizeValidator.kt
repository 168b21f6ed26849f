package filestorage

import app.logging.NonFatalLogger
import java.io.File

/** A receipt file is sent only up to [MAX_SIZE_MB]; a larger one is reported with its size. */
class ReceiptFileSizeValidator(private val nonFatalLogger: NonFatalLogger) {
    fun isValid(file: File): Boolean {
        val sizeInMB = file.length() / BYTES_IN_MB
        return (sizeInMB <= MAX_SIZE_MB).also { if (!it) nonFatalLogger.reportInvalidReceiptFileSize(sizeInMB) }
    }

    private companion object {
        const val BYTES_IN_MB = 1024f * 1024f
        const val MAX_SIZE_MB = 10f
    }
}
