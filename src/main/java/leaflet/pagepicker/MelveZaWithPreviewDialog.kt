/*
 * Each view creation takes the component from the context and builds the view holder and a
 * ViewModel scoped to this fragment. It then wires two observers: one passes the pages to the
 * holder together with the selected index, and the other sends a selection back as the fragment
 * result and dismisses the picker. Pages are requested only on the first creation.
 */
package leaflet.pagepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.binding.ImageComposeBinding
import app.di.ComponentProvider

/**
 * The page picker over a leaflet: its pages' previews (MelveZaWithPreviewDialogViewModel), the current one marked.
 * The page chosen goes back to the opener as the [REQUEST_KEY] result's [KEY_PAGE_INDEX] (0-based), and the picker closes.
 */
class MelveZaWithPreviewDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = ComponentProvider.get(requireContext())
        val binding = ImageComposeBinding.inflate(inflater, container, false)
        val holder = MelveZaWithPreviewDialogViewHolder(binding, component.getThemeDefinition())
        val viewModel = ViewModelProvider(this, component.getViewModelFactory())[MelveZaWithPreviewDialogViewModel::class.java]
        val selected = requireArguments().getInt(ARG_SELECTED_INDEX)
        // The selected index is set on the holder and also passed again with each pages emission.
        holder.setSelectedIndex(selected)
        // selectPage is the holder's click callback; the chosen page comes back through
        // pageSelection.
        viewModel.pages.observe(viewLifecycleOwner) { holder.initPagesContainer(it, viewModel::selectPage, selected) }
        viewModel.pageSelection.observe(viewLifecycleOwner) {
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_PAGE_INDEX to it.pageIndex))
            dismiss()
        }
        // A restored fragment does not request the pages again and relies on the ViewModel's
        // state.
        if (savedInstanceState == null) viewModel.loadPagesWithSelection(requireArguments().getLong(ARG_LEAFLET_ID), selected)
        return binding.root
    }

    companion object {
        const val REQUEST_KEY = "melveza_page"
        const val KEY_PAGE_INDEX = "page_index"
        private const val ARG_LEAFLET_ID = "leaflet_id"
        private const val ARG_SELECTED_INDEX = "selected_index"

        fun create(leafletId: Long, selectedIndex: Int) = MelveZaWithPreviewDialog().apply {
            // onCreateView reads both arguments with requireArguments; a missing index reads as 0
            // and a missing id as 0L.
            arguments = bundleOf(ARG_LEAFLET_ID to leafletId, ARG_SELECTED_INDEX to selectedIndex)
        }
    }
}
