package filestorage

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Saves a picked content Uri as a file, off the main thread. */
class ContentFileSaverImpl(
    private val imageFileSaver: ImageFileSaver,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun save(contentUri: Uri): File = withContext(ioDispatcher) { imageFileSaver.save(contentUri) }
}
