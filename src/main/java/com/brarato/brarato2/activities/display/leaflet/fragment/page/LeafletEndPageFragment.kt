/*
 * Shows the recommended leaflets of one EndPage and passes taps on them back to the hosting
 * leaflet screen. newInstance writes the EndPage's fields into the arguments, and readEndPage
 * turns them back into an EndPage so the injected factory can create the view model. The view
 * model's recommended leaflets are copied into Compose state, which redraws the grid. A tap goes
 * to the view model as a big or small open. The view model's open event is then passed on to a
 * LeafletFragment parent. The parent also reports selection changes through setSelected.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarato.brarato2.model.RecommendedLeaflet
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.ComponentProvider
import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.leaflet.LeafletFragment
import pageimage.BucketResolver
import recommended2.PromotedLeafletsGridView
import recommended2.RecommendedLeafletView
import theme.AppTheme
import theme.ThemeDefinition
import javax.inject.Inject
import javax.inject.Provider

/**
 * The page after a leaflet's pages: up to four recommended leaflets (a tap on the first counts as on the
 * big one). Loading waits
 * until the page is selected; a tap opens the leaflet through the leaflet screen.
 */
class LeafletEndPageFragment : Fragment() {
    /**
     * Handed to every RecommendedLeafletView as its mediumBucketProvider.
     */
    @Inject
    internal lateinit var bucketResolver: BucketResolver

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var factoryProvider: Provider<LeafletEndPageViewModel.Factory>

    /**
     * Created lazily on first access, so injection in onAttach and the arguments from newInstance
     * must both be in place before the view model is first read.
     */
    private val viewModel: LeafletEndPageViewModel by viewModels {
        viewModelFactory { initializer { factoryProvider.get().create(readEndPage(requireArguments())) } }
    }

    /**
     * Compose state: each assignment from the LiveData observer replaces the whole list and
     * recomposes the grid that reads it.
     */
    private var leaflets by mutableStateOf<List<RecommendedLeaflet>>(emptyList())

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the fields are set before any later lifecycle step
        // can use them.
        ComponentProvider.get(context).injectLeafletEndPageFragment(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle rather than
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(colors = themeDefinition.appColors) {
                    PromotedLeafletsGridView(promotedLeaflets = leaflets) { leaflet ->
                        if (leaflet != null) {
                            // Identity, not equality, picks out the first list entry, so an equal
                            // leaflet at another position still counts as small.
                            val big = leaflet === leaflets.first()
                            // A ratio of 0.622 means width over height, so each tile is taller
                            // than it is wide.
                            RecommendedLeafletView(Modifier.aspectRatio(0.622f), imageUri = leaflet.leafletUri, mediumBucketProvider = bucketResolver) {
                                if (big) viewModel.openRecommendedLeafletBig(leaflet) else viewModel.openRecommendedLeafletSmall(leaflet)
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument reads as true, so loading waits for selection unless the caller
        // passed false.
        viewModel.setDeferredLoad(requireArguments().getBoolean(ARG_DEFERRED_LOAD, true))
        viewModel.recommendedLeaflets.observe(viewLifecycleOwner) { leaflets = it }
        // Ignored when the parent is not a LeafletFragment.
        viewModel.openEvent.observe(viewLifecycleOwner) { event ->
            (parentFragment as? LeafletFragment)?.onEndPageLeafletClick(event.recommendedLeaflet.leafletId, event.source)
        }
    }

    /** Called by the leaflet screen when this page becomes (or stops being) the selected page. */
    fun setSelected(selected: Boolean) {
        viewModel.setSelected(selected)
    }

    companion object {
        private const val ARG_BRAND_ID = "brandId"
        private const val ARG_LEAFLET_ID = "recommendedLeafletId"
        private const val ARG_LEAFLET_URI = "recommendedLeafletUri"
        private const val ARG_BRAND_LOGO_URI = "brandLogoUri"
        private const val ARG_DEFERRED_LOAD = "deferredLoad"
        private const val ARG_ENDED_LEAFLET_ID = "leafletId"

        /**
         * The recommended leaflet id is stored only when it is non-null, so readEndPage can tell
         * absence from a stored value by the key alone.
         */
        fun newInstance(endPage: EndPage, deferredLoad: Boolean) = LeafletEndPageFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_BRAND_ID, endPage.brandId)
                endPage.recommendedLeafletId?.let { putLong(ARG_LEAFLET_ID, it) }
                putString(ARG_LEAFLET_URI, endPage.recommendedLeafletUri)
                putString(ARG_BRAND_LOGO_URI, endPage.brandLogoUri)
                putBoolean(ARG_DEFERRED_LOAD, deferredLoad)
                putLong(ARG_ENDED_LEAFLET_ID, endPage.leafletId)
            }
        }

        /**
         * getLong gives 0 for a missing key and getString gives null. Only the recommended id is
         * checked with containsKey to keep it nullable.
         */
        private fun readEndPage(arguments: Bundle) = EndPage(
            brandId = arguments.getLong(ARG_BRAND_ID),
            recommendedLeafletId = if (arguments.containsKey(ARG_LEAFLET_ID)) arguments.getLong(ARG_LEAFLET_ID) else null,
            recommendedLeafletUri = arguments.getString(ARG_LEAFLET_URI),
            brandLogoUri = arguments.getString(ARG_BRAND_LOGO_URI),
            leafletId = arguments.getLong(ARG_ENDED_LEAFLET_ID),
        )
    }
}
