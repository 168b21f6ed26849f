/*
 * Shows a challenge's details in a bottom sheet and reports how it closed. Fields are injected in
 * onAttach. The view model is built lazily from the challenge uuid argument, loads data in
 * onViewCreated, and its state drives the composed screen. When the view model emits a result, the
 * fragment stores it and dismisses. onDismiss then always publishes the stored result under
 * ChallengeDialogResultMapper.RESULT_KEY, or Dismissed if none came.
 */
package details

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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentProvider
import app.res.ResourceIds14
import challenge.dialog.ChallengeDialogResult
import challenge.dialog.ChallengeDialogResultMapper
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import deeplink.DeepLinkActivityStarter
import designsystem.BrandsPicker
import extensions.launchOnLifecycle
import javax.inject.Inject
import javax.inject.Provider
import theme.ThemeDefinition

/**
 * The challenge's details sheet. Its call to action hands the host a register desire (the challenge's id and terms)
 * under ChallengeDialogResultMapper.RESULT_KEY; any other close hands back Dismissed.
 */
class ChallengeDetailsDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var deepLinkHandler: DeepLinkActivityStarter

    @Inject
    lateinit var dialogResultMapper: ChallengeDialogResultMapper

    @Inject
    lateinit var viewModelFactoryProvider: Provider<ChallengeDetailsViewModel.Factory>

    /**
     * Created on first access through the factory below, which reads the uuid argument and throws
     * if it is absent. The view model outlives recreation of the fragment within the same
     * ViewModelStore, so the factory runs once per store.
     */
    val viewModel: ChallengeDetailsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactoryProvider.get().create(requireNotNull(requireArguments().getString(ARG_CHALLENGE_UUID))) as T
        }
    }

    /**
     * Starts as Dismissed so a swipe, back press or outside tap still reports a result. It is
     * replaced only by a value from viewModel.results.
     */
    private var result: ChallengeDialogResult = ChallengeDialogResult.Dismissed

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are set before onCreate, the view
        // model factory and the composition read them.
        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResourceIds14.bottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BrandsPicker(themeDefinition) {
                    val state by viewModel.state.collectAsState()
                    ChallengeDetailsScreen(
                        state = state,
                        onRegisterClick = viewModel::onRegisterClicked,
                        onTermsClick = { deepLinkHandler.open(requireContext(), it) },
                        onRetry = { viewModel.reload() },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on each view creation, so a recreated view fetches the details again.
        viewModel.reload()
        launchOnLifecycle {
            viewModel.results.collect {
                result = it
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        setFragmentResult(ChallengeDialogResultMapper.RESULT_KEY, dialogResultMapper.toBundle(result))
        super.onDismiss(dialog)
    }

    companion object {
        private const val ARG_CHALLENGE_UUID = "challengeUuid"

        fun newInstance(challengeUuid: String) = ChallengeDetailsDialogFragment().apply {
            arguments = bundleOf(ARG_CHALLENGE_UUID to challengeUuid)
        }
    }
}
