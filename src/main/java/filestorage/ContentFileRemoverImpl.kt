package filestorage

import files.FileRemover
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Removes a saved receipt file once it is sent or given up, off the main thread. */
class ContentFileRemoverImpl(
    private val fileRemover: FileRemover,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun remove(filePath: String) = withContext(ioDispatcher) { fileRemover.remove(File(filePath)) }
}
