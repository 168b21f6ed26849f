package shareactions

/** Forgets when a shopping list and a leaflet were last shared. */
interface ShareActionsInfoRemover {
    fun resetShareActions()
}
