package leafletshare

/** Records the current session as the one in which a leaflet was last shared. */
interface ShareLeafletInfoSaver {
    fun save()
}
