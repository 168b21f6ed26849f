/*
 * Shows a product offer in a bottom-sheet dialog, built from arguments packed by the companion
 * factory and read back into InactiveProductDialogInitData for the view model. The Compose screen
 * renders the view model's state and turns clicks into SubscribePhraseAction events. View model
 * events, collected while started, open DortaBex, launch the subscribe flow, show snackbars or
 * dismiss the sheet. The subscribe flow's result goes back to the view model. Injection happens in
 * onAttach, ahead of the first view model access, and observers are registered before refresh is
 * requested.
 */
package brarato.productdialog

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
import app.livedata.getOptionalLong
import app.livedata.getRequiredLong
import app.livedata.getRequiredString
import app.livedata.observeWhenStarted
import app.res.R
import sheet.BottomSheetCallbacks
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import inactiveproduct.InactiveProductDialogScreen
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import weldelio.WeldeLioSnackBarDisplayer
import theme.ThemeDefinition
import designsystem.BrandsPicker.ThemedContent

class InactiveProductDialogFragment : BottomSheetDialogFragment() {

    companion object Factory {

        fun newInstance(
            offerUuid: String,
            productName: String,
            productManufacturerName: String?,
            productImageUrl: String,
            brandImageUrl: String,
            price: Long?,
            endDateInMillis: Long,
        ): InactiveProductDialogFragment {
            val fragment = InactiveProductDialogFragment()

            fragment.arguments = buildArguments(
                productOfferUuid = offerUuid,
                productOccurrenceName = productName,
                productManufacturerName = productManufacturerName,
                productImageUrl = productImageUrl,
                brandImageUrl = brandImageUrl,
                price = price,
                endDateInMillis = endDateInMillis,
            )

            return fragment
        }

        /**
         * Null manufacturer names and prices are left out of the bundle, so getInitData reads
         * their absence back as null. Keys here must match the ones getInitData reads.
         */
        private fun buildArguments(
            productOfferUuid: String,
            productOccurrenceName: String,
            productManufacturerName: String?,
            productImageUrl: String,
            brandImageUrl: String,
            price: Long?,
            endDateInMillis: Long,
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("product_offer_uuid", productOfferUuid)
            bundle.putString("product_occurrence_name", productOccurrenceName)
            productManufacturerName?.let { bundle.putString("product_manufacturer_name", it) }
            bundle.putString("product_image_url", productImageUrl)
            bundle.putString("brand_image_url", brandImageUrl)
            price?.let { bundle.putLong("price", it) }
            bundle.putLong("end_date", endDateInMillis)
            return bundle
        }
    }

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var weldeLioSnackBarDisplayer: WeldeLioSnackBarDisplayer

    @Inject
    lateinit var viewModelFactory: InactiveProductDialogViewModel.Factory

    @Suppress("UNCHECKED_CAST")
    private val viewModel by viewModels<InactiveProductDialogViewModel> {
        // The SavedStateHandle is ignored, and the view model is built from the arguments each
        // time the factory runs. This happens lazily on first viewModel access, which needs
        // injection done and arguments set, or requireArguments throws.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(getInitData()) as T
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the activity result API requires.
     */
    private val subscribeLauncher = registerForActivityResult(
        SubscribePhraseFlowActivity.Contract(),
    ) { result ->
        onSubscribeResult(result)
    }

    /**
     * A missing required key fails here. A bundle without "price" gives price = null, while one
     * with price 1299 gives 1299L.
     */
    private fun getInitData() = InactiveProductDialogInitData(
        productOfferUuid = requireArguments().getRequiredString("product_offer_uuid"),
        productName = requireArguments().getRequiredString("product_occurrence_name"),
        productImageUrl = requireArguments().getRequiredString("product_image_url"),
        brandImageUrl = requireArguments().getRequiredString("brand_image_url"),
        productManufacturerName = requireArguments().getString("product_manufacturer_name"),
        price = requireArguments().getOptionalLong("price"),
        endDateInMillis = requireArguments().getRequiredLong("end_date"),
    )

    /**
     * Snackbars are placed in the bottom sheet's own container view rather than in the fragment's
     * view.
     */
    private fun findDialogContainer(): ViewGroup = requireDialog()
        .findViewById<View>(com.google.android.material.R.id.container)
        .let { it as ViewGroup }

    private fun openDortaBex() = DortaBexActivity.start(
        context = requireContext(),
        source = ActionSource.ProductOfferDetails.OpenDortaBexScreen,
    )

    /**
     * With skipCollapsed set, a hiding sheet skips the collapsed state. The peek height follows
     * each height reported for the dialog, so the collapsed size tracks the content.
     */
    private fun configureBottomSheet(dialog: BottomSheetDialog) {
        val behavior = dialog.behavior
        behavior.skipCollapsed = true
        BottomSheetCallbacks.observeHeight(dialog) { applyPeekHeight(behavior, it) }
    }

    private fun applyPeekHeight(
        behavior: BottomSheetBehavior<*>,
        peekHeight: Int,
    ) {
        behavior.peekHeight = peekHeight
    }

    /**
     * Each event is handled once, as it arrives. The when covers every ViewModelEvent case listed,
     * and PhraseSubscribed passes its position to the snackbar.
     */
    private fun setupObservers() {
        observeWhenStarted(this) {
            launch {
                viewModel.events.collect {
                    when (it) {
                        ViewModelEvent.OpenDortaBex -> openDortaBex()
                        is ViewModelEvent.ShowPhraseDetails -> subscribeLauncher.launch(it.phraseUuid)
                        ViewModelEvent.ShowSubscribeError -> showSnackBar()
                        is ViewModelEvent.PhraseSubscribed -> showSnackBarAt(it.position)
                        ViewModelEvent.CloseScreen -> dismiss()
                    }
                }
            }
        }
    }

    private fun showSnackBar() = weldeLioSnackBarDisplayer.displayAppropriateSnackBarType(findDialogContainer())

    private fun showSnackBarAt(position: Int) {
        weldeLioSnackBarDisplayer.show(findDialogContainer(), position)
    }

    private fun onSubscribeResult(result: SubscribePhraseFlowActivity.FlowResult) {
        viewModel.onEvent(SubscribePhraseAction.OnSubscribePhraseFlowResult(result))
    }

    /**
     * Injects before super.onAttach, so the injected fields are set before any later callback or
     * the lazy view model reads them.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemedContent(themeDefinition) {
                    // Each new state recomposes the screen.
                    val state by viewModel.state.collectAsState()

                    // The three lambdas map, in order, to a proposed phrase click, the
                    // show-observed action and the return action.
                    InactiveProductDialogScreen(
                        state,
                        { viewModel.onEvent(SubscribePhraseAction.OnProposedPhraseClicked(it)) },
                        {
                            viewModel.onEvent(SubscribePhraseAction.OnShowObservedClicked)
                        },
                        {
                            viewModel.onEvent(SubscribePhraseAction.OnReturnClicked)
                        },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet is configured on show because its behavior and container are only ready once
        // the dialog is displayed.
        dialog?.setOnShowListener { onDialogShow(it) }
        setupObservers()
        viewModel.refresh()
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // BottomSheetDialogFragment creates a BottomSheetDialog by default, which makes this cast
        // hold.
        dialog?.let { configureBottomSheet(it as BottomSheetDialog) }
    }
}
