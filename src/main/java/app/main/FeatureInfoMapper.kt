/*
 * Turns main feed states into FeatureItems. It drops Availability states that are not available,
 * takes the count from Countable states, and decides once for the whole list whether titles use
 * their fallback form. Icon and title lookups go through getValue-backed maps, so an unmapped
 * section throws.
 */
package app.main

import app.navigation.counter.FeatureItem
import mainfeed.MainFeedState
import mainfeed.Availability
import mainfeed.Countable

class FeatureInfoMapper(private val namesProvider: FeatureTitleProvider, private val iconsProvider: FeatureIconProvider) {
    companion object

    fun mapFeatures(featureInfos: List<MainFeedState>): List<FeatureItem> {
        val countedFeatures = featureInfos
            .filterIsInstance<Availability>()

        val featureCount = countedFeatures.countAvailable()
        // True as soon as any Availability entry is available, because counting starts at 2. For
        // example, none available gives 2, so no fallback; one available gives 3, so fallback
        // applies.
        val useFallbackTitle = featureCount > 2

        return featureInfos.mapNotNull { feature ->
            createFeatureItem(feature, useFallbackTitle)
        }
    }

    private fun createFeatureItem(state: MainFeedState, useFallbackTitle: Boolean): FeatureItem? {
        // Only Availability states can be dropped; other states always produce an item.
        if (state is Availability && !state.isAvailable) {
            return null
        }

        // States that are not Countable get count 0.
        val count = (state as? Countable)?.count ?: 0

        return FeatureItem(
            feature = state.section,
            iconResId = iconsProvider.getNameResId(state.section),
            nameResId = namesProvider.getTitleResId(state.section, useFallbackTitle),
            count = count,
        )
    }

    /**
     * Starts at 2 and adds 1 for each available entry, since true.compareTo(false) is 1. Three
     * entries with two available give 4.
     */
    private fun Iterable<Availability>.countAvailable(): Int = fold(initial = 2) { count, feature ->
        if (feature.isAvailable) feature.isAvailable.compareTo(false) + count else count
    }
}
