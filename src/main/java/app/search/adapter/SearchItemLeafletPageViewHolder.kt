/*
 * Binds one leaflet-page row of the search results. The title and subtitle are plain views. The
 * page preview is Compose content drawn by SearchLeafletWithBrandView on a fixed light-gray
 * colour.
 */
package app.search.adapter

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato.search.results.list.SearchResultsItem
import app.binding.LeafletItemBinding

class SearchItemLeafletPageViewHolder(binding: LeafletItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val title = binding.title
    val subtitle = binding.subtitle
    private val leafletPageView = binding.leafletWithBrandComposeView

    fun hideSubtitle() {
        subtitle.visibility = View.GONE
    }

    fun showSubtitle() {
        subtitle.visibility = View.VISIBLE
    }

    /**
     * Each call replaces the composition, so the preview always shows the most recently bound
     * item.
     */
    fun setLeafletWithBrand(leafletPage: SearchResultsItem.LeafletPageItem) {
        leafletPageView.setContent {
            SearchLeafletWithBrandView(Color.LightGray, leafletPage)
        }
    }

    fun setTextColor(color: Int) {
        title.setTextColor(color)
        subtitle.setTextColor(color)
    }
}
