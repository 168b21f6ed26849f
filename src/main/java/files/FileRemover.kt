package files

import app.logging.NonFatalLogger
import java.io.File
import java.io.IOException

/** Deletes a file; one that can't be deleted is reported. */
class FileRemover(private val nonFatalLogger: NonFatalLogger) {
    fun remove(file: File) {
        if (file.exists() && !file.delete()) nonFatalLogger.reportCantDeleteFile(IOException("Can't delete $file"))
    }
}
