/*
 * A closed set of leaflet hint kinds. Each is a singleton data object, so a when over them can be
 * exhaustive.
 */
package leaflet2

sealed class LeafletHint {
    data object AddToShopListTutorial : LeafletHint()
    data object AddToShopListFullScreenTutorial : LeafletHint()
    data object FavouritesTutorial : LeafletHint()
    data object MelveZa : LeafletHint()
    data object Offline : LeafletHint()
}
