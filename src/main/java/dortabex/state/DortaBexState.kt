/*
 * Stores DortaBex screen visits, the last observed offers-notification time, the DortaBex-added
 * flag, WeldeLio addition timestamps and WeldeLio swipe and mute flags as preferences through
 * PreferenceHelper. One instance implements all eight reader and writer interfaces. Each getter
 * reads the same string key that its setter writes, so renaming a key on only one side splits the
 * value into two.
 */
package dortabex.state

import storage.Modifier
import app.preferences2.PreferenceHelper

class DortaBexState(modifier: Modifier) :
    PreferenceHelper(modifier),
    DortaBexScreenReader,
    DortaBexScreenWriter,
    OffersNotificationTimestampReader,
    OffersNotificationTimestampWriter,
    DortaBexAdditionWriter,
    DortaBexAdditionReader,
    WeldeLioStatusWriter,
    WeldeLioStatusReader {

    // region: [[READERS]]
    override fun getTimestampOfLastDortaBexScreenEnter(): Long = getLong("timestampOfLastDortaBexScreenEnter", 0)
    override fun getNumberOfDortaBexScreenEnters(): Int = getInt("numberOfDortaBexScreenEnters", 0)
    override fun getTimestampOfLastObservedOffersNotificationShow(): Long = getLong("timestampOfLastObservedOffersNotificationShow", 0)
    /**
     * Stays false until markDortaBexAdded writes true; nothing in this class writes false.
     */
    override fun hasDortaBexAdded(): Boolean = getBoolean("dortaBexAdded", false)
    /**
     * Both WeldeLio timestamps are read with 0L as the default.
     */
    override fun getTimestampOfLastWeldeLioAddition(): Long = this.getLong("timestampOfLastWeldeLioAddition", 0L)
    override fun getTimestampOfFirstWeldeLioAdded(): Long = this.getLong("timestampOfFirstWeldeLioAdded", 0L)
    /**
     * Swipe and mute flags are read with false as the default; only the mark methods below write
     * them.
     */
    override fun hasWeldeLioBeenEditedUsingSwipe(): Boolean = this.getBoolean("weldeLioHasBeenEditedUsingSwipe", false)
    override fun hasWeldeLioBeenRemovedUsingSwipe(): Boolean = this.getBoolean("weldeLioHasBeenRemovedUsingSwipe", false)
    override fun hasWeldeLioBeenMuted(): Boolean = this.getBoolean("weldeLioHasBeenMuted", false)
    // endregion

    // region: [[WRITERS]]
    override fun setTimestampOfLastDortaBexScreenEnter(timestamp: Long) =
        putLong("timestampOfLastDortaBexScreenEnter", timestamp)

    /**
     * Reads the count through its getter and stores it plus one, so 4 becomes 5.
     */
    override fun incrementNumberOfDortaBexScreenEnters() = putInt(
        "numberOfDortaBexScreenEnters",
        getNumberOfDortaBexScreenEnters().inc(),
    )

    override fun setTimestampOfLastObservedOffersNotificationShow(timestamp: Long) =
        putLong("timestampOfLastObservedOffersNotificationShow", timestamp)

    /**
     * Each mark writes true under the key its getter reads, and no method here clears these flags.
     */
    override fun markDortaBexAdded() = putBoolean("dortaBexAdded", true)
    override fun setTimestampOfLastWeldeLioAddition(timestamp: Long) = putLong("timestampOfLastWeldeLioAddition", timestamp)
    override fun setTimestampOfFirstWeldeLioAdded(timestamp: Long) = putLong("timestampOfFirstWeldeLioAdded", timestamp)
    override fun markWeldeLioEditedUsingSwipe() = putBoolean("weldeLioHasBeenEditedUsingSwipe", true)
    override fun markWeldeLioRemovedUsingSwipe() = putBoolean("weldeLioHasBeenRemovedUsingSwipe", true)
    override fun markWeldeLioMuted() = putBoolean("weldeLioHasBeenMuted", true)
    // endregion

    private companion object
}
