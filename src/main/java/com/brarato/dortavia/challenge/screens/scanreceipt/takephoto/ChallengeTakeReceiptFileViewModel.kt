/*
 * Drives the receipt-capture screen: the UI calls these methods and observes the exposed streams.
 * A camera photo arrives already compressed through onPhotoCompressed. A gallery Uri goes through
 * onFileSelected, which saves it with the use case and checks it with the size validator before
 * emitting a FileSelected event or a rejection. Content visibility lives in a StateFlow; info
 * visibility is a plain LiveData that keeps its last value.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.takephoto

import A8.CameraEvent
import A8.FileRejectedEvent
import A8.GalleryEvent
import A8.InfoEvent
import A8.ReceiptPhotoState
import Wo.CompressedPhoto
import filestorage.ReceiptFileSizeValidator
import filestorage.SaveContentFileUseCase
import app.logging.NonFatalLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import dialogs.DialogManager
import app.dialog.events.DialogEventType
import android.net.Uri
import java.io.File

class ChallengeTakeReceiptFileViewModel(
    private val saveContentFileUseCase: SaveContentFileUseCase,
    private val receiptFileSizeValidator: ReceiptFileSizeValidator,
    private val nonFatalLogger: NonFatalLogger,
    private val dialogManager: DialogManager,
) : ViewModel() {

    interface Factory {
        fun create(): ChallengeTakeReceiptFileViewModel
    }

    /**
     * Starts from a default ReceiptPhotoState; only setContentHidden changes it, storing the
     * inverse of its argument as isContentVisible.
     */
    private val _contentState = MutableStateFlow(ReceiptPhotoState())
    val contentState: StateFlow<ReceiptPhotoState> = _contentState.asStateFlow()

    private val _fileSource = SingleLiveEvent<ChallengeFileSourceEvent>()
    val fileSource: LiveData<ChallengeFileSourceEvent> = _fileSource

    private val _cameraEvent = SingleLiveEvent<CameraEvent>()
    val cameraEvent: LiveData<CameraEvent> = _cameraEvent

    private val _galleryEvent = SingleLiveEvent<GalleryEvent>()
    val galleryEvent: LiveData<GalleryEvent> = _galleryEvent

    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _infoEvent = SingleLiveEvent<InfoEvent>()
    val infoEvent: LiveData<InfoEvent> = _infoEvent

    /**
     * Unlike the event fields this is a plain MutableLiveData, so it starts as null, which
     * toggleInfoVisibility treats as hidden.
     */
    private val _infoVisible = MutableLiveData<Boolean>()
    val infoVisible: LiveData<Boolean> = _infoVisible

    private val _errorEvent = SingleLiveEvent<FileRejectedEvent>()
    val errorEvent: LiveData<FileRejectedEvent> = _errorEvent

    fun setContentHidden(isHidden: Boolean) {
        _contentState.update { current ->
            current.copy(isContentVisible = !isHidden)
        }
    }

    fun toggleInfoVisibility() {
        // Null before the first toggle counts as false, so the first call shows the info and the
        // second hides it.
        val isVisible = _infoVisible.value ?: false
        _infoVisible.value = !isVisible
    }

    fun onPause() {
        // Forcing false on pause means the info is closed when the screen comes back.
        _infoVisible.value = false
    }

    fun onCameraClicked() {
        // Loading is set before the camera is requested and cleared only in onPhotoCompressed; the
        // gallery path clears it immediately.
        _loading.value = true
        _cameraEvent.value = CameraEvent
    }

    fun onGalleryClicked() {
        _loading.value = false
        _galleryEvent.value = GalleryEvent
    }

    fun onFileSourceCleared() {
        _fileSource.value = ChallengeFileSourceEvent.Cleared
    }

    fun onPhotoCompressed(compressedPhoto: CompressedPhoto) {
        _loading.value = false
        // A camera photo is emitted directly and skips the size check that stored files pass
        // through processFile.
        _fileSource.value = ChallengeFileSourceEvent.FileSelected(ChallengeFileSource.Taken(compressedPhoto.file.path))
    }

    fun onFileSelected(filePath: Uri) {
        // Runs in viewModelScope so the save is cancelled with the ViewModel; a failed save is
        // only logged and emits no UI event.
        viewModelScope.launch {
            saveContentFileUseCase.execute(filePath)
                .onSuccess(::processFile)
                .onFailure { nonFatalLogger.reportSaveReceiptImage(it, filePath) }
        }
    }

    private fun processFile(file: File) {
        // A file the validator rejects emits FileRejectedEvent and leaves fileSource unchanged.
        if (receiptFileSizeValidator.isValid(file)) {
            _fileSource.value = ChallengeFileSourceEvent.FileSelected(ChallengeFileSource.Storage(file.path))
        } else {
            _errorEvent.value = FileRejectedEvent
        }
    }

    fun onInfoButtonClicked() {
        // Only asks the dialog manager to show the dialog; the info event itself is emitted by
        // showInfo.
        viewModelScope.launch {
            dialogManager.showDialog(DialogEventType.TAKE_RECEIPT_INFO_CLICK)
        }
    }

    fun showInfo() {
        _infoEvent.value = InfoEvent
    }
}
