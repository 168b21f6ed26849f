/*
 * Shows a challenge's coupons in a Material bottom sheet whose Compose content renders the view
 * model's state and sends user events back to it. Dependencies are injected in onAttach, the view
 * model is built lazily from the challenge UUID argument, and onViewCreated reloads data and
 * starts collecting one-off events. Copy events put the code on the clipboard and show a snackbar
 * in the sheet, instruction events open a child dialog, and dismissing the sheet finishes the host
 * activity.
 */
package app.challenge.coupons

import sheet.BottomSheetCallbacks
import theme.ThemeDefinition
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.challenge.sharedlink.ShareLinkContainerFactory
import app.di.ComponentProvider
import extensions.launchOnLifecycle
import app.res.ResourceIds14
import challenge.coupons.instruction.InstructionDialogFragment
import challenge.coupons.view.ChallengeCouponsScreen
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import designsystem.BrandsPicker as WeldeVel
import app.challenge.R as ChallengeR
import javax.inject.Inject
import javax.inject.Provider

class ChallengeCouponsDialogFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var viewModelFactory: Provider<ChallengeCouponsViewModel.Factory>

    @Inject
    lateinit var challengeSharedLinkSnackbarCreator: ShareLinkContainerFactory

    /**
     * Built lazily on first access, so viewModelFactory must already be injected; the arguments
     * bundle is passed as the default saved-state arguments.
     */
    private val viewModel: ChallengeCouponsViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                val factory = viewModelFactory.get()
                // Reads the same key that newInstance writes; a fragment created without
                // newInstance has no UUID and throws here.
                val challengeUuid = requireNotNull(requireArguments().getString("challengeUuid"))
                @Suppress("UNCHECKED_CAST")
                return factory.create(challengeUuid) as T
            }
        }
    }

    companion object {
        private const val ARGUMENT_CHALLENGE_UUID = "challengeUuid"

        /**
         * Stores the UUID under the key that the view model factory reads back.
         */
        fun newInstance(challengeUuid: String) = ChallengeCouponsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_CHALLENGE_UUID, challengeUuid)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are set before onCreate, onCreateView
        // and the lazy view model read them.
        DaggerChallengeComponent
            .builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the sheet picks up this style.
        setStyle(STYLE_NORMAL, ResourceIds14.bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply compose@{
        // Ties disposal of the composition to the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            WeldeVel(themeDefinition) {
                // Recomposes the screen each time the view model emits a new state.
                val state by viewModel.state.collectAsState()
                ChallengeCouponsScreen(
                    state = state,
                    onEvent = viewModel::onEvent,
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // However the sheet is closed, the host activity closes with it.
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom sheet behavior is tuned once the dialog is shown, not here.
        getDialog()?.setOnShowListener { dialog -> onDialogShow(dialog) }
        // Runs on every view creation, including after a configuration change.
        viewModel.reload()
        setupObservers()
    }

    private fun onDialogShow(dialog: DialogInterface) {
        // Uses the fragment's dialog, not the listener argument; the cast holds because
        // BottomSheetDialogFragment creates a BottomSheetDialog.
        getDialog()?.let { configureBottomSheet(it as BottomSheetDialog) }
    }

    private fun configureBottomSheet(dialog: BottomSheetDialog) {
        val behavior = dialog.behavior
        // With skipCollapsed set, hiding goes straight from expanded to hidden.
        behavior.skipCollapsed = true
        // The reported value is truncated to Int and becomes the peek height.
        BottomSheetCallbacks.showAnimated(dialog, 0.85f, 0) { setBehaviorPeekHeight(behavior, it.toInt()) }
        // Each reported height becomes the behavior's maximum height.
        BottomSheetCallbacks.observeHeight(dialog) { setBehaviorMaxHeight(behavior, it) }
    }

    private fun setBehaviorPeekHeight(behavior: BottomSheetBehavior<*>, height: Int) { behavior.peekHeight = height }
    private fun setBehaviorMaxHeight(behavior: BottomSheetBehavior<*>, height: Int) { behavior.maxHeight = height }

    private fun setupObservers() {
        launchOnLifecycle {
            // Side effects that need the fragment's context or managers are handled here; state
            // goes through Compose.
            viewModel.events.collect { event ->
                when (event) {
                    is CouponEvent.CopyCouponCode -> {
                        setCopyCodeToClipboard(event.couponCode)
                        showSnackbarAboutCopiedCode()
                    }
                    is CouponEvent.OpenInstructionBottomSheet -> {
                        // Shown as a child, so it follows this fragment's lifecycle.
                        InstructionDialogFragment.newInstance().show(
                            childFragmentManager,
                            "challenge_instruction_dialog_fragment_tag"
                        )
                    }
                }
            }
        }
    }

    private fun setCopyCodeToClipboard(couponCode: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label comes from a string resource; the clip text is the raw coupon code.
        val code = getString(ChallengeR.string.coupon_code_clip_label)
        val clip = ClipData.newPlainText(code, couponCode)
        clipboard.setPrimaryClip(clip)
    }

    private fun showSnackbarAboutCopiedCode() = createSnackbar().show()

    /**
     * The container is created inside the sheet's root view, not the activity's.
     */
    private fun createSnackbar() = challengeSharedLinkSnackbarCreator.createContainer(findDialogRootView())

    /**
     * Throws if there is no dialog or it has no Material bottom sheet container view.
     */
    private fun findDialogRootView(): ViewGroup = requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
}
