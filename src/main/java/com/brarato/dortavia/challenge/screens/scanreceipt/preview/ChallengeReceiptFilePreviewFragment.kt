/*
 * Shows the receipt file named in its arguments and forwards the send and retake taps to its view
 * model. It turns the view model's events into actions on the host activity or into toasts.
 * newInstance stores the source's path and kind in the arguments, and the view model's initializer
 * rebuilds the ChallengeFileSource from them. The image loads in a coroutine tied to the view's
 * lifecycle, so leaving the screen cancels it. The fragment must sit in a
 * ChallengeScanReceiptActivity, which supplies the component, the challenge id and the navigation.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.preview

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.challenge.R
import bitmaps.CoilBitmapRepository
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewViewModel.PreviewEvent
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.launch
import pdf.PdfToBitmapConverter

/** The scan-receipt screen's second step: the chosen receipt (a photo or a PDF's first page), sent or retaken. */
class ChallengeReceiptFilePreviewFragment : Fragment(R.layout.fragment_challenge_receipt_file_preview) {
    /**
     * lateinit, as are the two fields below: reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fetchStatus: CoilBitmapRepository
    lateinit var dependency: PdfToBitmapConverter
    lateinit var presenterFactoryProvider: Provider<ChallengeReceiptFilePreviewViewModel.Factory>

    /**
     * Throws if the fragment was not made through newInstance, which always stores the path.
     */
    private val filePath: String get() = requireNotNull(requireArguments().getString(FILE_PATH))

    internal val viewModel: ChallengeReceiptFilePreviewViewModel by viewModels {
        viewModelFactory {
            initializer {
                // getBoolean defaults to false, so a missing TAKEN flag also rebuilds the source
                // as Storage. A bundle with TAKEN true comes back as Taken with the same path.
                val source = if (requireArguments().getBoolean(TAKEN)) ChallengeFileSource.Taken(filePath) else ChallengeFileSource.Storage(filePath)
                presenterFactoryProvider.get().create(source, filePath)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as ChallengeScanReceiptActivity).scanReceiptComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = ViewCompat.requireViewById<ImageView>(view, R.id.receipt_preview_image)
        viewLifecycleOwner.lifecycleScope.launch {
            // The choice goes by extension only, and endsWith is case-sensitive. "scan.pdf" goes
            // to the converter, and if that gives no first result the image is set to null and
            // stays empty. "scan.PDF" does not match and goes to the bitmap repository.
            val bitmap = if (filePath.endsWith(".pdf")) dependency.convert(File(filePath)).firstOrNull() else fetchStatus.getBitmap(filePath)
            image.setImageBitmap(bitmap)
        }
        val activity = requireActivity() as ChallengeScanReceiptActivity
        // The challenge id is read from the host activity at tap time, not when the view is
        // created.
        ViewCompat.requireViewById<View>(view, R.id.receipt_preview_send).setOnClickListener { viewModel.onSendClicked(activity.challengeUuid) }
        ViewCompat.requireViewById<View>(view, R.id.receipt_preview_retake).setOnClickListener { viewModel.onRetakeClicked() }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            ViewCompat.requireViewById<View>(view, R.id.receipt_preview_progress).visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Sent closes the whole scan screen. Retake pops back to the take-photo step. The other
        // three events leave the preview open with a toast.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                PreviewEvent.Sent -> activity.finish()
                PreviewEvent.Retake -> activity.showTakePhoto()
                PreviewEvent.FileRejected -> toast(R.string.scan_receipt_file_too_large)
                PreviewEvent.NotReceipt -> toast(R.string.scan_receipt_not_a_receipt)
                PreviewEvent.SendFailed -> toast(R.string.scan_receipt_send_failed)
            }
        }
    }

    private fun toast(text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    companion object {
        private const val FILE_PATH = "file_path"
        private const val TAKEN = "taken"

        // Stores only the path and whether the source is Taken, which is all the view model's
        // initializer needs to rebuild it.
        fun newInstance(source: ChallengeFileSource) = ChallengeReceiptFilePreviewFragment().apply {
            arguments = bundleOf(FILE_PATH to source.path, TAKEN to (source is ChallengeFileSource.Taken))
        }
    }
}
