/*
 * Reads and writes the enter-FAB visibility flag; it is visible when never set.
 */
package preferences

class ShoppingListEnterFabVisibilityStore internal constructor(private val fields: ShoppingListPreferenceFields) {
    fun setEnterFabVisible(visible: Boolean) = fields.visibilityPreference.set(visible)
    fun isEnterFabVisible(): Boolean {
        return fields.visibilityPreference.get(true)
    }
}
