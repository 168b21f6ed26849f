package share

import app.preferences2.PreferenceHelper
import leafletshare.ShareLeafletInfoSaver
import sessions.NumberOfSessionsProvider
import storage.Modifier

/**
 * The share-actions record: the sessions in which a shopping list and a leaflet were last shared;
 * never shared reads as null.
 */
class ShareActionsPreferences(
    modifier: Modifier,
    private val sessions: NumberOfSessionsProvider,
) : PreferenceHelper(modifier), ShareActionsSource, ShareLeafletInfoSaver {

    override fun getShoppingListShareSession(): Int? = sessionOrNull("shoppingListShareSession")

    override fun getLeafletShareSession(): Int? = sessionOrNull("leafletShareSession")

    override fun save() = putInt("leafletShareSession", sessions.getNumberOfSessions())

    private fun sessionOrNull(key: String): Int? = if (contains(key)) getInt(key, 0) else null
}
