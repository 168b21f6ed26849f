package app.main

import app.remoteconfig.DortaBexSegment
import app.res.StringResourceIds
import mainfeed.MainFeedSection

/**
 * Picks a title string resource per main feed section, switching to fallback titles when
 * useFallback is true.
 */
class FeatureTitleProvider(private val dortaBexMainFeedItemSegmentProvider: DortaBexSegmentProvider) {

    fun getTitleResId(feature: MainFeedSection, useFallback: Boolean): Int =
        if (useFallback) {
            getFallbackTitleResId(feature)
        } else {
            getTitleResIdFromMap(feature)
        }

    /**
     * getValue throws NoSuchElementException for sections not in the map, such as FAVOURITES or
     * PROFILE.
     */
    private fun getTitleResIdFromMap(feature: MainFeedSection): Int =
        titleResIdsWithDortaBex.getValue(feature)

    /**
     * OBSERVED_PHRASES has no fixed fallback because its title depends on the segment; every other
     * section must be in fallbackTitleResIds or getValue throws.
     */
    private fun getFallbackTitleResId(feature: MainFeedSection): Int =
        when (feature) {
            MainFeedSection.OBSERVED_PHRASES -> getDortaBexTitleResId()
            else -> fallbackTitleResIds.getValue(feature)
        }

    private fun getDortaBexTitleResId(): Int =
        when (dortaBexMainFeedItemSegmentProvider.segment) {
            DortaBexSegment.SEGMENT_1 -> StringResourceIds.dortaBexSegment1FallbackTitle
            DortaBexSegment.SEGMENT_2 -> StringResourceIds.dortaBexSegment2FallbackTitle
        }

    companion object {
        private val titleResIdsWithDortaBex = mapOf(
            MainFeedSection.SHOPPING_LIST to StringResourceIds.shoppingListTitle,
            MainFeedSection.EXPENSES to StringResourceIds.expensesTitle,
            MainFeedSection.LOYALTY_CARDS to StringResourceIds.prideRelTitle,
            MainFeedSection.OBSERVED_PHRASES to StringResourceIds.dortaBexTitle,
        )

        /**
         * EXPENSES uses the same title in both maps.
         */
        private val fallbackTitleResIds = mapOf(
            MainFeedSection.SHOPPING_LIST to StringResourceIds.shoppingListFallbackTitle,
            MainFeedSection.EXPENSES to StringResourceIds.expensesTitle,
            MainFeedSection.LOYALTY_CARDS to StringResourceIds.prideRelFallbackTitle,
        )
    }
}
