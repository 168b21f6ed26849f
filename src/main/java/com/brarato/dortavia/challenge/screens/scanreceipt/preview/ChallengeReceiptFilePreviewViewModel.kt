package com.brarato.dortavia.challenge.screens.scanreceipt.preview

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keyword.ReceiptClassificationUseCase
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource
import filestorage.ContentFileRemoverImpl
import filestorage.ReceiptFileSizeValidator
import java.io.File
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import offers.AddedReceiptChallengeSnackbarVisibilityController
import receiptdetection.ReceiptDetectionFeature
import receiptupload.ChallengeUploadReceiptFileUseCase

/**
 * Shows the chosen receipt file and sends it to the challenge. A sent receipt marks the main screen's added-receipt
 * bar as pending and its file is removed; a retake removes the file and goes back to the take-photo screen.
 */
class ChallengeReceiptFilePreviewViewModel(
    val launchFileSource: ChallengeFileSource,
    val imageFilePath: String,
    private val contentFileRemover: ContentFileRemoverImpl,
    private val uploadReceiptFileUseCase: ChallengeUploadReceiptFileUseCase,
    private val receiptFileSizeValidator: ReceiptFileSizeValidator,
    private val receiptDetectionFeature: ReceiptDetectionFeature,
    private val receiptClassificationUseCase: ReceiptClassificationUseCase,
    private val addedReceiptChallengeSnackbarVisibilityController: AddedReceiptChallengeSnackbarVisibilityController,
) : ViewModel() {

    interface Factory {
        fun create(launchFileSource: ChallengeFileSource, imageFilePath: String): ChallengeReceiptFilePreviewViewModel
    }

    sealed interface PreviewEvent {
        data object Sent : PreviewEvent
        data object Retake : PreviewEvent
        data object FileRejected : PreviewEvent
        data object NotReceipt : PreviewEvent
        data object SendFailed : PreviewEvent
    }

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _event = SingleLiveEvent<PreviewEvent>()
    val event: LiveData<PreviewEvent> = _event

    fun onSendClicked(challengeUuid: String) {
        viewModelScope.launch {
            _loading.value = true
            _event.value = when {
                // A picked file was checked when it was chosen; a camera photo is checked here.
                !receiptFileSizeValidator.isValid(File(imageFilePath)) -> PreviewEvent.FileRejected
                !isReceipt() -> PreviewEvent.NotReceipt
                else -> uploadReceiptFileUseCase.execute(challengeUuid, imageFilePath).fold(
                    onSuccess = {
                        addedReceiptChallengeSnackbarVisibilityController.markPending()
                        contentFileRemover.remove(imageFilePath)
                        PreviewEvent.Sent
                    },
                    onFailure = { PreviewEvent.SendFailed },
                )
            }
            _loading.value = false
        }
    }

    fun onRetakeClicked() {
        viewModelScope.launch {
            contentFileRemover.remove(imageFilePath)
            _event.value = PreviewEvent.Retake
        }
    }

    /** With receipt detection on, a file whose text doesn't meet the keyword condition is not sent. */
    private suspend fun isReceipt(): Boolean {
        val condition = receiptDetectionFeature.keywordCondition() ?: return true
        if (imageFilePath.endsWith(".pdf")) return receiptClassificationUseCase.classifyPdfIsReceipt(imageFilePath, condition)
        val bitmap = BitmapFactory.decodeFile(imageFilePath) ?: return true
        return try {
            receiptClassificationUseCase.classifyPhotoIsReceipt(bitmap, condition)
        } finally {
            bitmap.recycle()
        }
    }
}
