package filestorage

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CancellationException

/** Saves a picked receipt; a failure comes back as the result's exception. */
class SaveContentFileUseCase(private val contentFileSaver: ContentFileSaverImpl) {
    suspend fun execute(contentUri: Uri): Result<File> = try {
        Result.success(contentFileSaver.save(contentUri))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
