package receiptupload

import com.brarato.dortavia.challenge.api.DortaviaService
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Sends a receipt file to the challenge as the multipart part "receipt", under the file's name and kind. */
class ChallengeReceiptUploadRepository(private val dortaviaService: DortaviaService) {
    suspend fun upload(challengeUuid: String, file: File): Boolean {
        val type = when (file.extension) {
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            else -> "image/jpeg"
        }
        val part = MultipartBody.Part.createFormData("receipt", file.name, file.asRequestBody(type.toMediaType()))
        return dortaviaService.uploadReceiptFile(challengeUuid, part).isSuccessful
    }
}
