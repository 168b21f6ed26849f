/*
 * Shows a bottom sheet that asks the user to accept or deny a content location change, and returns
 * the answer as a fragment result. The accept and deny buttons report to the view model and then
 * dismiss. Every dismissal also calls denyIfUnanswered, so closing the sheet another way still
 * reaches the view model. Each value the view model's result emits is published under a fixed
 * request key as the enum's name.
 */
package app.contentlocation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseBottomSheetFragment
import bottomsheet.BottomSheetSizing
import com.brarato.utils.extension.assistedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ScrollDetailBinding
import injection.FragmentInjector
import javax.inject.Inject
import resources.R
import theme.ThemeDefinition
import themebinder.ThemeBinder

class ContentLocationChangeDialogFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var viewModelFactory: ContentLocationChangeViewModel.ViewModelFactory

    private val viewModel: ContentLocationChangeViewModel by assistedViewModel { viewModelFactory.create() }

    private lateinit var binding: ScrollDetailBinding

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so both injected fields are set before anything reads them,
        // including the viewModel delegate, which builds its instance through viewModelFactory.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            R.style.MyShoppingList_BottomSheetDialog_Material3
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defers sheet setup until the dialog is shown.
        dialog?.setOnShowListener(::onDialogShow)
        applyThemeColors()
        bindListeners()
        observeResults()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super for every dismissal, including back press or swipe, so the view model
        // can supply a denial when no button was tapped; after a button tap it runs after accept
        // or deny.
        viewModel.denyIfUnanswered()
        super.onDismiss(dialog)
    }

    private fun onDialogShow(dialog: DialogInterface) {
        // The cast assumes the base class builds a BottomSheetDialog; the listener's own argument
        // is not used.
        getDialog()?.let { bottomSheetDialog -> setupBottomSheet(bottomSheetDialog as BottomSheetDialog) }
    }

    private fun bindListeners() {
        binding.closeButton.setOnClickListener(::onDenyClicked)
        binding.actionButton.setOnClickListener(::onAcceptClicked)
    }

    private fun onAcceptClicked(view: View) {
        viewModel.accept()
        dismiss()
    }

    private fun onDenyClicked(view: View) {
        viewModel.deny()
        dismiss()
    }

    private fun applyThemeColors() {
        binding.leftIcon.setColorFilter(themeDefinition.iconTintColor())
        ThemeBinder.basic(themeDefinition, binding)
    }

    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        val behavior = dialog.behavior
        // With the collapsed state skipped, dragging the sheet down hides it rather than leaving
        // it partly visible.
        behavior.skipCollapsed = true
        BottomSheetSizing.observeHeight(dialog) { height -> behavior.expandSheet(height) }
    }

    /**
     * Sets the peek height to each reported content height, e.g. 480 px opens the sheet showing
     * 480 px.
     */
    private fun BottomSheetBehavior<*>.expandSheet(height: Int) {
        peekHeight = height
    }

    private fun observeResults() {
        // The keys are plain literals that the parent's listener must repeat exactly; the value is
        // the enum name, e.g. CONTENT_LOCATION_CHANGE_DENIED, which the receiver can turn back
        // into the enum with valueOf.
        viewModel.result.observe(this) { result ->
            setFragmentResult(
                "ContentLocationChangeDialogFragment_RequestKey",
                bundleOf(
                    "ContentLocationChangeDialogFragment_ResultKey" to result.name
                )
            )
        }
    }

    companion object {

        fun create() = ContentLocationChangeDialogFragment()
    }
}
