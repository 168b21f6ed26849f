/*
 * Maps main feed sections to drawable or string resource ids through two fixed lookup tables, plus
 * one default id. Lookups use getValue, so a section missing from a table throws
 * NoSuchElementException instead of returning a default.
 */
package app.main

import app.res.FeatureResourceIds
import mainfeed.MainFeedSection

class FeatureIconProvider {
    /**
     * A fixed id, not keyed by section.
     */
    val defaultIconResId: Int
        get() = FeatureResourceIds.defaultIcon

    /**
     * Covers only SHOPPING_LIST, EXPENSES, LOYALTY_CARDS and OBSERVED_PHRASES; FAVOURITES, PROFILE
     * or any other section throws.
     */
    fun getNameResId(feature: MainFeedSection): Int = featureNameResIds.getValue(feature)

    /**
     * Covers six sections, including FAVOURITES and PROFILE; any other section throws.
     */
    fun getIconResId(feature: MainFeedSection): Int = featureIconResIds.getValue(feature)

    companion object {
        private val featureNameResIds: Map<MainFeedSection, Int> = mapOf(
            MainFeedSection.SHOPPING_LIST to FeatureResourceIds.shoppingListFeatureIcon,
            MainFeedSection.EXPENSES to FeatureResourceIds.expensesFeatureIcon,
            MainFeedSection.LOYALTY_CARDS to FeatureResourceIds.prideRelFeatureIcon,
            MainFeedSection.OBSERVED_PHRASES to FeatureResourceIds.dortaBexFeatureIcon,
        )

        private val featureIconResIds: Map<MainFeedSection, Int> = mapOf(
            MainFeedSection.SHOPPING_LIST to FeatureResourceIds.shoppingListIcon,
            MainFeedSection.EXPENSES to FeatureResourceIds.expensesIcon,
            MainFeedSection.LOYALTY_CARDS to FeatureResourceIds.prideRelIcon,
            MainFeedSection.OBSERVED_PHRASES to FeatureResourceIds.dortaBexIcon,
            MainFeedSection.FAVOURITES to FeatureResourceIds.favouritesIcon,
            MainFeedSection.PROFILE to FeatureResourceIds.profileIcon,
        )
    }
}
