/*
 * Shows a list of new leaflets in a bottom-sheet dialog and opens a leaflet screen when the view
 * model asks for it. newInstance puts the leaflet list and action source into the arguments. The
 * view model factory reads the list back from them, and the action source is read only when a
 * leaflet first opens. onCreateView builds the binding and its FormResultHandler before
 * onViewCreated binds view-model state and callbacks to that handler. When the dialog shows, its
 * height and peek height are animated, and every dismissal is broadcast through
 * TelvaVoDialogDismissNotifier.
 */
package telvavo

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import base.BaseBottomSheetFragment
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import com.brarato.brarato2.leaflet.LeafletActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ComposeImageBinding
import app.dialogs.TelvaVoDialogDismissNotifier
import events.CollapseSheetEvent
import app.events.leaflet.OpenLeafletEvent
import injection.FragmentInjector
import javax.inject.Inject
import res.R
import sheet.BottomSheetCallbacks
import theme.ThemeDefinition
import views.BottomSheetViews

/**
 * Needs both the telvaVo and actionSource arguments, so build it through newInstance.
 */
class TelvaVoDialogFragment : BaseBottomSheetFragment() {
    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var telvaVoDialogViewModelFactory: TelvaVoDialogViewModel.Factory

    // The view model is created from the leaflet list passed in the fragment arguments
    private val viewModel: TelvaVoDialogViewModel by viewModels {
        // The arguments are passed as default state, but create ignores the handle and reads the
        // leaflet list straight from the arguments.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("Unchecked_cast")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                val fragmentArguments = arguments
                val telvaVo = if (fragmentArguments != null) {
                    // The class-typed getter exists from API 33; older versions fall back to the
                    // untyped overload.
                    if (Build.VERSION.SDK_INT >= 33) {
                        fragmentArguments.getParcelableArrayList("telvaVo", NewLeafletModel::class.java)
                    } else {
                        fragmentArguments.getParcelableArrayList<NewLeafletModel>("telvaVo")
                    }
                } else {
                    null
                }
                // This throws if the arguments or the "telvaVo" list are missing. The cast assumes
                // the requested class is the one this factory makes.
                return telvaVoDialogViewModelFactory
                    .create(requireNotNull(telvaVo))
                        as T
            }
        }
    }
    /**
     * The value is read lazily on first use. It throws if the key is missing or, before API 33, if
     * the stored parcelable is not an ActionSource, because the as? cast yields null.
     */
    private val actionSource by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("actionSource", ActionSource::class.java)
        } else {
            bundle.getParcelable<Parcelable>("actionSource") as? ActionSource
        }
        requireNotNull(parcelable)
    }

    /**
     * The binding lives only between onCreateView and onDestroyView, and getBinding throws outside
     * that window.
     */
    private var binding: ComposeImageBinding? = null

    /**
     * viewHolder is set in onCreateView and must exist before onViewCreated binds it.
     */
    private lateinit var viewHolder: FormResultHandler

    private val getBinding get() = requireNotNull(binding)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready before onCreate
        // and before the view model is created.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ComposeImageBinding.inflate(inflater, container, false)
        viewHolder = FormResultHandler(
            getBinding,
            themeDefinition
        )
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // tryEmit does not suspend, so it can be called from this non-coroutine callback.
        TelvaVoDialogDismissNotifier.dismissEvents.tryEmit(Unit)
    }

    override fun onResume() {
        super.onResume()
        // The view model hears about every resume, including a return from the opened leaflet
        // screen.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Sheet setup waits until the dialog is shown; if there is no dialog, no listener is set.
        dialog?.setOnShowListener { di -> onSheetShow(di) }
        viewHolder.bind(
            viewModel.telvaVoState(),
            viewModel::onNewLeafletClicked,
            viewModel::onNewLeafletDisplayed
        )
    }

    @Suppress("UnusedParameter")
    private fun onSheetShow(di: DialogInterface) {
        // This returns quietly when there is no dialog.
        val bottomSheetDialog = dialog as BottomSheetDialog? ?: return
        bottomSheetDialog.configureSheet()
    }

    private fun BottomSheetDialog.configureSheet() {
        val behavior = this.behavior
        behavior.apply {
            skipCollapsed = true
        }
        val peekHeight = resources.getDimensionPixelSize(R.dimen.sheet_peek_height)
        // Two animations run together: one grows the content root's height and the other the peek
        // height. Both start from the sheet_peek_height dimension.
        BottomSheetCallbacks.showAnimated(this, 0.85f, peekHeight) { animatedValue -> updateHeight(this, animatedValue.toInt()) }
        BottomSheetCallbacks.showAnimated(this, 0.6f, peekHeight) { animatedValue -> updatePeekHeight(behavior, animatedValue.toInt()) }
    }

    private fun updateHeight(dialog: BottomSheetDialog, animatedValue: Int) {
        // Changing layoutParams does not remeasure by itself, so the sheet container is asked to
        // lay out again.
        getBinding.root.layoutParams.height = animatedValue
        BottomSheetViews.sheetView(dialog).requestLayout()
    }

    private fun updatePeekHeight(behavior: BottomSheetBehavior<FrameLayout>, animatedValue: Int) {
        behavior.peekHeight = animatedValue
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so each recreated view observes once and
        // stops when the view is destroyed.
        viewModel.openLeafletEvents().observe(
            viewLifecycleOwner,
            Observer<OpenLeafletEvent> { event ->
                openLeaflet(event)
            }
        )
        viewModel.collapseSheetEvents().observe(
            viewLifecycleOwner,
            Observer<CollapseSheetEvent> { event ->
                collapseSheet(event)
            }
        )
    }

    private fun openLeaflet(event: OpenLeafletEvent) {
        LeafletActivity.start(requireActivity(), event.leafletId, actionSource)
    }

    @Suppress("UnusedParameter")
    private fun collapseSheet(event: CollapseSheetEvent) {
        // The safe cast makes this a no-op when there is no dialog or it is not a
        // BottomSheetDialog.
        val sheetDialog = dialog as? BottomSheetDialog
        sheetDialog?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    companion object {
        fun newInstance(telvaVo: List<NewLeafletModel>, actionSource: ActionSource): TelvaVoDialogFragment {
            val fragment = TelvaVoDialogFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList because the bundle stores that type, and the
            // keys must match the ones read above.
            bundle.putParcelableArrayList("telvaVo", ArrayList(telvaVo))
            bundle.putParcelable("actionSource", actionSource)
            fragment.arguments = bundle
            return fragment
        }
    }
}
