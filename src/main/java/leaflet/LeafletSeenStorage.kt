/*
 * Stores each leaflet's seen and fully-seen flags, an opened-leaflet count and a treat-as-new
 * duration as preferences. Each flag key is a fixed prefix with the leaflet id appended. One
 * object serves as the setter, verifier, counter and open listener.
 */
package leaflet

import app.preferences2.PreferenceHelper
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier
import storage.Modifier
import java.util.concurrent.TimeUnit

class LeafletSeenStorage(modifier: Modifier) : PreferenceHelper(modifier), LeafletSeenSetter, LeafletSeenVerifier, OpenedLeafletCounter, LeafletOpenListener {

    override fun setLeafletSeen(id: Long, seen: Boolean) = putBoolean("leafletSeen$id", seen)

    override fun getOpenedLeafletsCount() = getLong2("numberOfOpenedLeaflets", 0L)

    override fun wasLeafletSeen(id: Long) = getBoolean2("leafletSeen$id", false)

    fun isLeafletFullySeen(id: Long) = getBoolean2("leafletFullySeen$id", false)

    fun getLeafletNewDuration() = getLong2("leafletTimestampHowLongTreatLeafletAsNew", TREAT_AS_NEW_DURATION_SECONDS)

    override fun onLeafletOpened() {
        // Reads the stored count, which is 0 when absent, and writes it back plus one, so 4
        // becomes 5.
        val numberOfOpenedLeaflets = getOpenedLeafletsCount()
        putLong("numberOfOpenedLeaflets", numberOfOpenedLeaflets + 1L)
    }

    fun markLeafletFullySeen(id: Long) = putBoolean("leafletFullySeen$id", true)

    fun setLeafletNewDuration(seconds: Long) = putLong("leafletTimestampHowLongTreatLeafletAsNew", seconds)

    companion object {
        // Two days, or 172800 seconds, returned until setLeafletNewDuration stores a value.
        private val TREAT_AS_NEW_DURATION_SECONDS: Long = TimeUnit.DAYS.toSeconds(2)
    }
}
