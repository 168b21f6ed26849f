/*
 * The sheet is opened through show, which packs the phrase's uuid, its name and the two brand id
 * arrays into its arguments. onAttach injects the factory and theme before anything reads them.
 * onCreateView builds the holder around the inflated layout. onViewCreated wires the holder to the
 * view model and initializes the model only on first creation. The model's loading, save-button,
 * result and finish streams then drive the holder and dismissal. onDismiss turns the latest result
 * into the fragment result for the opener.
 */
package app.lock

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.R
import app.binding.MainScreenBinding
import app.weldevel.EditWeldeLioDialogInitData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.FragmentInjector
import theme.ThemeDefinition

/**
 * The sheet that edits which brands an observed phrase includes or excludes: it hosts
 * EditWeldeLioViewModel and WeldeLioBrandsHolder. Opened from the phrase list and the phrase's
 * results; whether the phrase was edited goes back to its opener as the fragment result REQUEST_KEY.
 */
class EditWeldeLioBottomSheet : BottomSheetDialogFragment() {

    /**
     * FragmentInjector sets this in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var themeDefinition: ThemeDefinition

    /**
     * Created on first access through viewModelFactory, so it must not be read before onAttach has
     * run.
     */
    internal val viewModel: EditWeldeLioViewModel by viewModels { viewModelFactory }

    private lateinit var holder: WeldeLioBrandsHolder

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainScreenBinding.bind(inflater.inflate(R.layout.edit_phrase_brands, container, false))
        holder = WeldeLioBrandsHolder(binding, themeDefinition)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val phraseName = arguments.getString(ARG_PHRASE_NAME).orEmpty()
        holder.setPhraseName(phraseName)
        holder.setOnSaveClickListener(viewModel::onSaveButtonClicked)
        holder.bindState(viewModel.brandsStateFlow, viewModel::onEvent)
        // A non-null saved state means the sheet was recreated, and the retained view model
        // already holds its data.
        if (savedInstanceState == null) {
            // A missing uuid throws IllegalArgumentException; missing brand arrays become empty
            // arrays.
            viewModel.initialize(
                requireNotNull(arguments.getString(ARG_PHRASE_UUID)), phraseName,
                arguments.getLongArray(ARG_INCLUDED) ?: LongArray(0), arguments.getLongArray(ARG_EXCLUDED) ?: LongArray(0),
            )
        }
        // Only one of content and progress is visible at a time.
        viewModel.loadingStateFlow.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                holder.hideContent()
                holder.showProgress()
            } else {
                holder.hideProgress()
                holder.showContent()
            }
        }
        viewModel.saveButtonStateFlow.observe(viewLifecycleOwner) {
            when (it) {
                SaveButtonState.Enabled -> holder.enableSaveButton()
                SaveButtonState.DisabledWithSaveChangesCopy -> holder.disableSaveButton()
                SaveButtonState.DisabledWithPickBrandsCopy -> holder.disableSaveButtonWithHint()
            }
        }
        // Only a successful edit closes the sheet here; an unsuccessful one leaves it open.
        viewModel.resultEvents.observe(viewLifecycleOwner) { if (it.editSuccessful) dismiss() }
        viewModel.finishEvents.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before resultEvents.value is read, and may fill it. If the value is still null, no
        // fragment result is sent.
        viewModel.emitInitialResultIfNeeded()
        viewModel.resultEvents.value?.let {
            // The result goes on the parent fragment manager, under REQUEST_KEY.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply {
                putBoolean(RESULT_EDITED, it.editSuccessful)
                putString(RESULT_PHRASE_NAME, it.phraseName)
            })
        }
        super.onDismiss(dialog)
    }

    companion object {
        const val REQUEST_KEY = "edit_observed_phrase"
        const val RESULT_EDITED = "edited"
        const val RESULT_PHRASE_NAME = "phrase_name"
        private const val ARG_PHRASE_UUID = "phrase_uuid"
        /**
         * This uses the same string as RESULT_PHRASE_NAME, but the two keys live in separate
         * bundles.
         */
        private const val ARG_PHRASE_NAME = "phrase_name"
        private const val ARG_INCLUDED = "included_brands"
        private const val ARG_EXCLUDED = "excluded_brands"
        private const val TAG = "EditWeldeLioBottomSheet"

        /**
         * The included ids come from includedNotFavouriteBrands and the excluded ids from
         * excludedFavouriteBrands. Arguments are set before show, so they are restored if the
         * sheet is recreated.
         */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, initData: EditWeldeLioDialogInitData) =
            EditWeldeLioBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHRASE_UUID, initData.phraseUuid)
                    putString(ARG_PHRASE_NAME, initData.phraseName)
                    putLongArray(ARG_INCLUDED, initData.includedNotFavouriteBrands.toLongArray())
                    putLongArray(ARG_EXCLUDED, initData.excludedFavouriteBrands.toLongArray())
                }
            }.show(fragmentManager, TAG)
    }
}
