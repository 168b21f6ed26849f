/*
 * Shows a bottom sheet for sharing a challenge link. The challenge UUID passed in the arguments
 * builds the view model, and the view model's uiState drives a Compose screen. Screen clicks go to
 * the view model as ChallengeShareLinkEvent values. The view model answers with ShareLinkUiEvent
 * values, which open the system share chooser, copy the link to the clipboard, or show the
 * instruction dialog. Dependencies must be injected in onAttach before the view model or the theme
 * is first read.
 */
package app.challenge.sharedlink

import fragment.container.ViewGroupResolver
import theme.ThemeDefinition
import sheet.BottomSheetCallbacks
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider
import app.di.ComponentProvider
import designsystem.BrandsPicker
import instruction.ChallengeInstructionDialogFragment
import extensions.launchOnLifecycle
import app.R as StylesR
import translations.R

class ChallengeShareLinkDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var viewModelFactory: Provider<ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory>

    /**
     * Throws if the fragment has no arguments or lacks this key; newInstance writes the UUID under
     * the same key.
     */
    private val challengeUuid: String
        get() = requireNotNull(requireArguments().getString("challengeUuid"))

    @Inject
    lateinit var challengeSharedLinkSnackbarCreator: ShareLinkContainerFactory

    @Inject
    lateinit var tracker: ViewGroupResolver

    /**
     * This is the Material sheet view inside the dialog, so it can only be read while the dialog
     * exists, and the !! throws if that view is absent.
     */
    private val containerDialog: ViewGroup
        get() = requireDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!

    /**
     * The factory ignores the SavedStateHandle and builds the model from the injected factory with
     * challengeUuid. The cast assumes only ChallengeShareLinkViewModel is ever requested.
     */
    private val viewModel: ChallengeShareLinkViewModel by viewModels(
        factoryProducer = {
            object : AbstractSavedStateViewModelFactory(this, arguments) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                    return viewModelFactory.get().create(challengeUuid) as T
                }
            }
        }
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // callback or the view-model factory reads them.
        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The dialog is created after onCreate, so setting the style here lets the sheet pick up
        // this theme.
        setStyle(STYLE_NORMAL, StylesR.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the view is detached from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BrandsPicker(themeDefinition) {
                // Each new uiState value recomposes the screen; the callbacks below only forward
                // events and change no state here.
                val uiState by viewModel.uiState.collectAsState()
                ChallengeShareLinkScreen(
                    state = uiState,
                    onShareSectionClick = { viewModel.onEvent(ChallengeShareLinkEvent.ShareSection(it)) },
                    onShareButtonClick = { viewModel.onEvent(ChallengeShareLinkEvent.ShareButton(it)) },
                    onClickRetry = { viewModel.onEvent(ChallengeShareLinkEvent.Load) },
                    onInfoButtonCLick = { viewModel.onEvent(ChallengeShareLinkEvent.InfoButton) }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal of the sheet, whether by swipe, back or code, also finishes the host
        // activity.
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is configured from the fragment's current dialog, not the listener argument.
        dialog?.setOnShowListener { _ ->
            dialog?.let { shownDialog -> (shownDialog as BottomSheetDialog).configureBottomSheet() }
        }
        // reload runs every time the view is created, so a recreated view requests the link again.
        viewModel.reload()
        observeShareEvents()
    }

    private fun BottomSheetDialog.configureBottomSheet() {
        val behavior = behavior
        // Swiping down from expanded hides the sheet instead of stopping at a collapsed height.
        behavior.skipCollapsed = true
        // The value reported back is truncated to Int and becomes the peek height.
        BottomSheetCallbacks.showAnimated(
            this,
            0.85F,
            0
        ) { behavior.setSheetPeekHeight(it.toInt()) }
        // Each reported value becomes the offset of the expanded sheet from the top.
        BottomSheetCallbacks.observeHeight(
            this
        ) { behavior.setSheetExpandedOffset(it) }
    }

    private fun BottomSheetBehavior<*>.setSheetPeekHeight(height: Int) {
        peekHeight = height
    }

    private fun BottomSheetBehavior<*>.setSheetExpandedOffset(offset: Int) {
        expandedOffset = offset
    }

    private fun observeShareEvents() {
        launchOnLifecycle {
            viewModel.events.collect { event ->
                when (event) {
                    is ShareLinkUiEvent.ShareButton -> {
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, event.url)
                            type = "text/plain"
                        }
                        // A null title leaves the chooser with the system's default heading.
                        startActivity(Intent.createChooser(sendIntent, null))
                    }
                    is ShareLinkUiEvent.ShareSection -> {
                        val clipboard = requireContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The string resource is only the clip's label; the copied text is the
                        // link URL. After copying, a container built on the sheet view is shown as
                        // confirmation.
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(getString(R.string.content_copy_result), event.url)
                        )
                        challengeSharedLinkSnackbarCreator
                            .createContainer(containerDialog)
                            .show()
                    }
                    is ShareLinkUiEvent.InfoButton -> {
                        val challengeInstructionDialogFragment = ChallengeInstructionDialogFragment.newInstance()
                        // Using childFragmentManager ties the instruction dialog to this
                        // fragment's lifecycle.
                        challengeInstructionDialogFragment.show(
                            childFragmentManager,
                            "challenge_instruction_dialog_fragment_tag"
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(challengeUuid: String) =
            ChallengeShareLinkDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("challengeUuid", challengeUuid)
                }
            }
    }
}
