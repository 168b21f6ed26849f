/*
 * Pairs a feed section with the window position of its view.
 */
package app.navigation.counter

import app.position.ViewPosition
import mainfeed.MainFeedSection

data class FeaturePosition(
    val feature: MainFeedSection,
    val positionInWindow: ViewPosition,
)
