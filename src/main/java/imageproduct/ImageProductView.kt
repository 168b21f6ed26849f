package imageproduct

import status.FetchStatus

/** A saved product image shown in the saved-pages gallery. */
interface ImageProductView : FetchStatus {
    fun setPhotoBottomPadding(bottomPadding: Int)
    fun showProgress()
    fun loadImage(fileUri: String)
    fun showRetryableError()
    fun showInitStatus()
}
