/*
 * Holds the onboarding layout's views and switches between progress, card list and empty state
 * through a visibility controller registered with those three views. The header views are bound
 * from the same root. The recycler is exposed for the caller to fill, and the header and
 * empty-state text colors can be set from outside.
 */
package app.loyaltycard.onboarding

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrideRelHeaderBinding
import app.binding.PrideRelOnboardingBinding
import app.visibility.VisibilityController
import app.visibility.model.ViewVisibility.ViewVisibilityEntry

class PrideRelOnboardingViewHolder(binding: PrideRelOnboardingBinding) {

    /**
     * Binds the header from the onboarding root, so the header views must be part of that layout
     * and are not inflated separately.
     */
    private val headerBinding: PrideRelHeaderBinding = PrideRelHeaderBinding.bind(binding.root)

    private val headerTitle: TextView = headerBinding.tvCardsHeaderTitle
    private val headerSubtitle: TextView = headerBinding.tvCardsHeaderSubtitle
    private val emptyStateText: TextView = binding.emptyStateText
    private val progressBar: View = binding.progressBar.progressBar
    private val popularCardsContainer: NestedScrollView = binding.popularCardsWithHeaderContainer
    private val recycler: RecyclerView = binding.onboardingRecycler

    /**
     * Each state view is registered with the layout root; the three show methods below pass one of
     * these same views to show with true.
     */
    private val visibilityController = VisibilityController().apply {
        addAll(
            ArrayList<ViewVisibilityEntry>().apply {
                add(ViewVisibilityEntry(progressBar, binding.root))
                add(ViewVisibilityEntry(popularCardsContainer, binding.root))
                add(ViewVisibilityEntry(emptyStateText, binding.root))
            }
        )
    }

    fun showProgress() {
        visibilityController.show(progressBar, true)
    }

    fun showPopularCards() {
        visibilityController.show(popularCardsContainer, true)
    }

    fun showEmptyState() {
        visibilityController.show(emptyStateText, true)
    }

    fun getRecycler(): RecyclerView = recycler

    /**
     * One color is applied to both header title and subtitle.
     */
    fun setHeaderTextColor(color: Int) {
        headerTitle.setTextColor(color)
        headerSubtitle.setTextColor(color)
    }

    fun setEmptyTextColor(color: Int) {
        emptyStateText.setTextColor(color)
    }
}
