package A8

/** The take-photo screen asks the camera for a photo. */
data object CameraEvent

/** The take-photo screen opens the file picker. */
data object GalleryEvent

/** The take-photo screen shows its info about a good receipt photo. */
data object InfoEvent

/** A picked file was turned away (too large to send). */
data object FileRejectedEvent

/** What the take-photo screen shows over the camera: its content hides while a dialog covers it. */
data class ReceiptPhotoState(val isContentVisible: Boolean = true)
