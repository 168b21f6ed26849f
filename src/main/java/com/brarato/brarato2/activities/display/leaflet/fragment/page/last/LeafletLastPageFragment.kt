/*
 * Shows the leaflets that a LastPage promotes and passes a tap on one to whoever hosts the page.
 * newInstance splits the promoted entries into two parallel arrays in the arguments, and
 * readLastPage zips them back into a LastPage for the injected view-model factory. The grid
 * collects the view model's promoted leaflets as Compose state. A tap is looked up on each tap, on
 * the parent fragment first and then on the activity.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.last

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.ComponentProvider
import app.di.leaflet.PromotedLeafletCallback
import com.brarato.api.model.leaflet.LastPage
import recommended2.LeafletImageConfig
import recommended2.PromotedLeafletsOnLastPageView
import theme.AppTheme
import theme.ThemeDefinition
import javax.inject.Inject
import javax.inject.Provider

/**
 * A leaflet's last page: a grid of the leaflets it promotes. A tap goes to the parent fragment (or
 * the activity) when it is a PromotedLeafletCallback.
 */
class LeafletLastPageFragment : Fragment() {
    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var factoryProvider: Provider<LeafletLastPageViewModel.Factory>

    /**
     * Lazy, so it needs the injection done in onAttach and the arguments set by newInstance before
     * first use.
     */
    private val viewModel: LeafletLastPageViewModel by viewModels {
        viewModelFactory { initializer { factoryProvider.get().create(readLastPage(requireArguments())) } }
    }

    override fun onAttach(context: Context) {
        ComponentProvider.get(context).injectLeafletLastPageFragment(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(colors = themeDefinition.appColors) {
                    // Collected as Compose state, so each new value recomposes the grid.
                    val leaflets by viewModel.promotedLeaflets.collectAsState()
                    PromotedLeafletsOnLastPageView(leaflets, { callback()?.onPromotedLeaflet(it) }, LeafletImageConfig())
                }
            }
        }

    /**
     * The parent fragment wins over the activity. If neither implements the callback, the tap is
     * dropped.
     */
    private fun callback(): PromotedLeafletCallback? =
        parentFragment as? PromotedLeafletCallback ?: activity as? PromotedLeafletCallback

    companion object {
        private const val ARG_LEAFLET_IDS = "leafletIds"
        private const val ARG_PAGE_INDEXES = "pageIndexes"

        fun newInstance(lastPage: LastPage) = LeafletLastPageFragment().apply {
            arguments = Bundle().apply {
                // Ids and page indexes are written in the same order, so position i in both arrays
                // describes the same promoted leaflet.
                putLongArray(ARG_LEAFLET_IDS, lastPage.leafletsInfo.map { it.leafletId }.toLongArray())
                putIntArray(ARG_PAGE_INDEXES, lastPage.leafletsInfo.map { it.pageIndex }.toIntArray())
            }
        }

        private fun readLastPage(arguments: Bundle): LastPage {
            val ids = arguments.getLongArray(ARG_LEAFLET_IDS) ?: LongArray(0)
            val pages = arguments.getIntArray(ARG_PAGE_INDEXES) ?: IntArray(0)
            // Pairs each id with the page index at the same position. A missing id array gives an
            // empty list.
            return LastPage(ids.indices.map { LastPage.PromotedLeafletInfo(ids[it], pages[it]) })
        }
    }
}
