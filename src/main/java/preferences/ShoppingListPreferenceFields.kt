/*
 * Holds the single boolean preference, stored under its fixed key, that backs the enter-FAB
 * visibility.
 */
package preferences

import storage.Modifier
import preferencevalues.BooleanPreference

class ShoppingListPreferenceFields internal constructor(preferenceModifier: Modifier) {
    val visibilityPreference = BooleanPreference(preferenceModifier, "shoppingListEnterFabVisibility")

    companion object
}
