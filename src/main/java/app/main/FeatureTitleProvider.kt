/*
 * Chooses a title string resource for a main feed section. By default it uses the regular map.
 * When useFallback is true it uses the fallback map instead, except for OBSERVED_PHRASES, whose
 * title depends on the current DortaBex segment. Missing map entries throw NoSuchElementException.
 */
package app.main

import app.remoteconfig.DortaBexSegment
import app.res.ResourceIds13
import mainfeed.MainFeedSection

class FeatureTitleProvider(private val dortaBexMainFeedItemSegmentProvider: DortaBexSegmentProvider) {

    fun getTitleResId(feature: MainFeedSection, useFallback: Boolean): Int =
        if (useFallback) {
            getFallbackTitleResId(feature)
        } else {
            getTitleResIdFromMap(feature)
        }

    /**
     * Covers four sections; any other section throws.
     */
    private fun getTitleResIdFromMap(feature: MainFeedSection): Int =
        titleResIdsWithDortaBex.getValue(feature)

    /**
     * OBSERVED_PHRASES is handled first because fallbackTitleResIds has no entry for it; any other
     * section missing from that map throws.
     */
    private fun getFallbackTitleResId(feature: MainFeedSection): Int =
        when (feature) {
            MainFeedSection.OBSERVED_PHRASES -> getDortaBexTitleResId()
            else -> fallbackTitleResIds.getValue(feature)
        }

    /**
     * Exhaustive when with no else branch, so a new segment value stops compilation here until it
     * is handled.
     */
    private fun getDortaBexTitleResId(): Int =
        when (dortaBexMainFeedItemSegmentProvider.segment) {
            DortaBexSegment.SEGMENT_1 -> ResourceIds13.dortaBexSegment1FallbackTitle
            DortaBexSegment.SEGMENT_2 -> ResourceIds13.dortaBexSegment2FallbackTitle
        }

    companion object {
        private val titleResIdsWithDortaBex = mapOf(
            MainFeedSection.SHOPPING_LIST to ResourceIds13.shoppingListTitle,
            MainFeedSection.EXPENSES to ResourceIds13.expensesTitle,
            MainFeedSection.LOYALTY_CARDS to ResourceIds13.prideRelTitle,
            MainFeedSection.OBSERVED_PHRASES to ResourceIds13.dortaBexTitle,
        )

        /**
         * EXPENSES reuses the regular expenses title here.
         */
        private val fallbackTitleResIds = mapOf(
            MainFeedSection.SHOPPING_LIST to ResourceIds13.shoppingListFallbackTitle,
            MainFeedSection.EXPENSES to ResourceIds13.expensesTitle,
            MainFeedSection.LOYALTY_CARDS to ResourceIds13.prideRelFallbackTitle,
        )
    }
}
