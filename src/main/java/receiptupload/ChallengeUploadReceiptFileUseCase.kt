package receiptupload

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Uploads the receipt file at a path for a challenge, off the main thread; a refusal or failure is the result's exception. */
class ChallengeUploadReceiptFileUseCase(
    private val repository: ChallengeReceiptUploadRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun execute(challengeUuid: String, filePath: String): Result<Unit> = withContext(ioDispatcher) {
        try {
            if (repository.upload(challengeUuid, File(filePath))) Result.success(Unit) else Result.failure(IOException("Receipt refused"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
