package share

/** The sessions in which a shopping list and a leaflet were last shared; null when never. */
interface ShareActionsInfoProvider {
    fun getShoppingListShareSession(): Int?
    fun getLeafletShareSession(): Int?
}
