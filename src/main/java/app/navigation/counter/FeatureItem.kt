/*
 * Holds a feed section with its icon and name resource ids and a count.
 */
package app.navigation.counter

import mainfeed.MainFeedSection

data class FeatureItem(
    val feature: MainFeedSection,
    val iconResId: Int,
    val nameResId: Int,
    val count: Int,
)
