/*
 * Holds the search results header row: sort tabs and radio buttons, a filter icon with a counter,
 * a flexbox of filter chips, brand and category promo rows, and a proposed-phrase section handled
 * by ProposedPhraseTopPromptViewHolder. Most methods only toggle the visibility of one part
 * through ViewUtils, so the caller decides which parts show. The theme passed at construction
 * colours the promo rows and the phrase section, while applyTheme restyles only the sort tabs.
 */
package app.search.adapter

import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SortFilterBinding
import app.livedata.ViewUtils
import app.res.R
import com.brarato.brarato.search.results.list.PromoRow
import databinding.ProposedPhraseTopPromptBinding
import filters.UsedFilter
import phrases.ProposedPhrase2
import sorttabs.SortTabsThemeApplier
import theme.ThemeDefinition

class SortFilterViewHolder(
    private val binding: SortFilterBinding,
    val themeDefinition: ThemeDefinition,
) : RecyclerView.ViewHolder(binding.root) {

    private val sortTabs = binding.sortTabs
    val priceRadioButton = binding.priceRadioButton
    val popularityRadioButton = binding.popularityRadioButton
    val accuracyRadioButton = binding.accuracyRadioButton
    val iconFilter = binding.iconFilter
    private val filtersCounter = binding.filtersCounter
    /**
     * Each margin is the target dimension minus flexboxBaseMargin, truncated by toInt. For
     * example, a large margin of 16.5px and a base of 4px give 12 for the top and start. The
     * margins are set once, when the holder is created.
     */
    val flexboxLayout: ViewGroup = binding.flexboxLayout.apply {
        val basicMargin = resources.getDimension(R.dimen.flexboxBaseMargin)

        val topMargin = (resources.getDimension(R.dimen.flexboxMarginLarge) - basicMargin).toInt()
        val startMargin = (resources.getDimension(R.dimen.flexboxMarginLarge) - basicMargin).toInt()
        val endMargin = (resources.getDimension(R.dimen.flexboxMarginMedium) - basicMargin).toInt()
        val bottomMargin = (resources.getDimension(R.dimen.flexboxMarginSmall) - basicMargin).toInt()

        ViewUtils.setFlexboxStartMargin(this, startMargin)
        ViewUtils.setFlexboxTopMargin(this, topMargin)
        ViewUtils.setFlexboxEndMargin(this, endMargin)
        ViewUtils.setFlexboxBottomMargin(this, bottomMargin)
    }
    private val rootLayout = binding.proposedPhraseLayout.root
    /**
     * requireViewById throws if the layout lacks these ids, so both promo containers must exist in
     * the inflated layout.
     */
    private val brandPromoLayout: ViewGroup = ViewCompat.requireViewById(binding.root, R.id.brandPromoLayout)
    private val categoryPromoLayout: ViewGroup = ViewCompat.requireViewById(binding.root, R.id.categoryPromoLayout)
    /**
     * Bound to the proposed-phrase layout root, which the show and hide methods below toggle.
     */
    private val sectionController = ProposedPhraseTopPromptViewHolder(
        binding = ProposedPhraseTopPromptBinding.bind(rootLayout),
        themeDefinition = themeDefinition,
    )

    /**
     * This parameter shadows the constructor theme and is applied only to the sort tabs; the promo
     * rows keep using the theme given at construction.
     */
    fun applyTheme(themeDefinition: ThemeDefinition) {
        SortTabsThemeApplier.applyTheme(binding.root.context, sortTabs = sortTabs, themeDefinition)
    }

    fun hideFlexboxLayout() {
        ViewUtils.hide(flexboxLayout)
    }

    fun hideFiltersCounter() {
        ViewUtils.hide(filtersCounter)
    }

    fun hideRootLayout() {
        ViewUtils.hide(rootLayout)
    }

    fun hideSortTabs() {
        ViewUtils.hide(sortTabs)
    }

    /**
     * Sets the count as the counter's text and makes the counter visible; hideFiltersCounter hides
     * it again. A count of zero still shows "0".
     */
    fun showFiltersCount(filtersCount: Int) {
        with(filtersCounter) {
            text = filtersCount.toString()
            ViewUtils.show(this)
        }
    }

    fun showFlexboxLayout() {
        ViewUtils.show(flexboxLayout)
    }

    /** The filter chips fold away; the sort tabs and the filter icon stay. */
    fun collapseFilters() {
        ViewUtils.hide(flexboxLayout)
    }

    /**
     * Has the same effect as showFlexboxLayout: only the flexbox's visibility changes.
     */
    fun expandFilters() {
        ViewUtils.show(flexboxLayout)
    }

    fun showBrandPromo(brands: List<UsedFilter.Brand>, onBrandClick: (UsedFilter.Brand) -> Unit) {
        // Both promo rows use the primary text colour of the constructor theme.
        PromoRow.show(brandPromoLayout, brands, themeDefinition.textColors().primaryTextColor(), onBrandClick)
    }

    fun showCategoryPromo(categories: List<UsedFilter.Category>, onCategoryClick: (UsedFilter.Category) -> Unit) {
        PromoRow.show(categoryPromoLayout, categories, themeDefinition.textColors().primaryTextColor(), onCategoryClick)
    }

    fun showWeldeLio(phraseName: String, onShowObservedClick: () -> Unit) {
        // The container is shown first, since hideRootLayout may have hidden it and the prompt
        // would otherwise stay invisible.
        ViewUtils.show(rootLayout)
        sectionController.showWeldeLioPrompt(
            phraseName = phraseName,
            onShowObservedClick = onShowObservedClick,
        )
    }

    /**
     * Unlike the prompt methods, the two dialog bindings leave rootLayout's visibility alone;
     * whether a dialog shows is driven by the given State.
     */
    fun bindFirstDialog(showState: State<Boolean>, onDismissOrConfirm: () -> Unit) {
        sectionController.showDortaBexSearchTutorial(
            showState = showState,
            onDismissOrConfirm = onDismissOrConfirm,
        )
    }

    fun bindSecondDialog(
        showState: State<Boolean>,
        onDismissOrConfirm: () -> Unit,
    ) {
        sectionController.showDortaBexSearchReminderTutorial(
            showState = showState,
            onDismissOrConfirm = onDismissOrConfirm,
        )
    }

    fun showProposedPhrase(
        proposedPhraseWithCategories: ProposedPhrase2,
        onObserveClick: () -> Unit,
        shouldHighlightCategories: Boolean,
    ) {
        // As in showWeldeLio, the container is made visible before the prompt is filled in.
        ViewUtils.show(rootLayout)
        sectionController.showProposedPhrasePrompt(
            proposedPhraseWithCategories = proposedPhraseWithCategories,
            onObserveClick,
            shouldHighlightCategories,
        )
    }

    fun showSortTabs() {
        ViewUtils.show(sortTabs)
    }
}
