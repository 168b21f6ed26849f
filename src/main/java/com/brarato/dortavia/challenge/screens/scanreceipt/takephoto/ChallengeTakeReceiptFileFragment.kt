/*
 * The first scan step offers three controls: camera, file picker and an info button. Each tap goes
 * to the view model first and comes back as an event this fragment acts on. A camera event takes
 * the photo at once if the camera permission is held; otherwise it asks for the permission and
 * takes the photo only if it is granted. A picked document's URI goes to onFileSelected, and a
 * FileSelected value from fileSource makes the host activity open the preview. The progress
 * indicator follows the view model's loading value and is also hidden on a denied permission or a
 * camera failure.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.takephoto

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.challenge.R
import appstartup.PermissionChecker
import camera.CameraController
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity
import mlkitinit.MlKitInitializer

/**
 * The scan-receipt screen's first step: a receipt is photographed or picked from the phone (an image or a PDF);
 * the chosen file goes on to the preview.
 */
class ChallengeTakeReceiptFileFragment : Fragment(R.layout.fragment_challenge_take_receipt_file) {
    /**
     * lateinit like the three fields below: reading one before it is set throws.
     */
    lateinit var initStatus: MlKitInitializer
    lateinit var dependency: CameraController
    lateinit var factory: ChallengeTakeReceiptFileViewModel.Factory
    lateinit var checker: PermissionChecker

    internal val viewModel: ChallengeTakeReceiptFileViewModel by viewModels { viewModelFactory { initializer { factory.create() } } }

    /**
     * Both launchers are created as field initialisers, before the fragment starts, as the
     * activity result API requires. A cancelled pick returns null and is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::onFileSelected)
    }

    /**
     * A denial only hides the progress indicator; no photo is taken and no message is shown.
     */
    private val askCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto() else showProgress(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as ChallengeScanReceiptActivity).scanReceiptComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, including when the user comes back from the preview, since
        // replace destroyed this view.
        initStatus.initialize()
        ViewCompat.requireViewById<View>(view, R.id.take_receipt_camera).setOnClickListener { viewModel.onCameraClicked() }
        ViewCompat.requireViewById<View>(view, R.id.take_receipt_gallery).setOnClickListener { viewModel.onGalleryClicked() }
        ViewCompat.requireViewById<View>(view, R.id.take_receipt_info).setOnClickListener { viewModel.onInfoButtonClicked() }
        viewModel.loading.observe(viewLifecycleOwner, ::showProgress)
        viewModel.cameraEvent.observe(viewLifecycleOwner) {
            if (checker.hasPermission(Manifest.permission.CAMERA)) takePhoto() else askCameraPermission.launch(Manifest.permission.CAMERA)
        }
        // The picker is limited to images and PDFs, the two kinds the preview can draw.
        viewModel.galleryEvent.observe(viewLifecycleOwner) { pickFile.launch(arrayOf("image/*", "application/pdf")) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { toast(R.string.scan_receipt_file_too_large) }
        // Only FileSelected navigates; Cleared is ignored here.
        viewModel.fileSource.observe(viewLifecycleOwner) { event ->
            if (event is ChallengeFileSourceEvent.FileSelected) (requireActivity() as ChallengeScanReceiptActivity).showPreview(event.source)
        }
    }

    override fun onPause() {
        super.onPause()
        // Also called when the camera, the permission dialog or the document picker covers this
        // screen.
        viewModel.onPause()
    }

    /**
     * The second lambda is the failure path: it hides the progress and shows the no-camera toast.
     */
    private fun takePhoto() = dependency.takePhoto(viewModel::onPhotoCompressed) {
        showProgress(false)
        toast(R.string.scan_receipt_no_camera)
    }

    private fun showProgress(visible: Boolean) {
        // view is null after the view is destroyed, so a late permission or camera callback then
        // does nothing instead of throwing.
        view?.findViewById<View>(R.id.take_receipt_progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toast(text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
