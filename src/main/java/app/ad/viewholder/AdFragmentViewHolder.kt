/*
 * Wraps an image-ad layout binding, exposing its root and ad insert view, and switches between a
 * loader and a Compose error view. The error content reads a Compose state holding the current
 * error type, so showError and hideError only write that state and toggle the loader, and
 * recomposition redraws the error view.
 */
package app.ad.viewholder

import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import adcontent.AdContent
import app.binding.ImageAdBinding
import app.livedata.ViewUtils
import designsystem.BrandsPicker as WeldeVel
import errors.ErrorMapper as ErrorType
import pl.qpony.adserver.adinsertview.image.ImageAdInsertView

class AdFragmentViewHolder(
    binding: ImageAdBinding,
    onErrorRetryClick: () -> Unit,
) {
    val rootView: ViewGroup = binding.root
    val imageAdInsertView: ImageAdInsertView = binding.imageAdInsertView
    private val loaderView = binding.extraInfo.root
    private val errorView = binding.errorView

    private val mutableErrorType = mutableStateOf<ErrorType?>(null)
    private val errorTypeState: State<ErrorType?> = mutableErrorType

    init {
        // The content is set once here; because it reads errorTypeState.value, each later write to
        // mutableErrorType recomposes it with the new error or with null.
        errorView.setContent {
            WeldeVel {
                AdContent(
                    errorType = errorTypeState.value,
                    onErrorRetry = onErrorRetryClick,
                )
            }
        }
    }

    fun hideLoader() {
        ViewUtils.hide(loaderView)
    }

    fun showError(errorType: ErrorType) {
        hideLoader()
        mutableErrorType.value = errorType
    }

    fun hideError() {
        ViewUtils.show(loaderView)
        mutableErrorType.value = null
    }
}
