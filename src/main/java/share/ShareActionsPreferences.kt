package share

import app.preferences2.PreferenceHelper
import storage.Modifier

/** The share-actions record: the sessions in which a shopping list and a leaflet were last shared. */
class ShareActionsPreferences(modifier: Modifier) : PreferenceHelper(modifier), ShareActionsSource {

    override fun getShoppingListShareSession(): Int? = sessionOrNull("shoppingListShareSession")

    override fun getLeafletShareSession(): Int? = sessionOrNull("leafletShareSession")

    private fun sessionOrNull(key: String): Int? = if (contains(key)) getInt(key, 0) else null
}
