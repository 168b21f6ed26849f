/*
 * Groups two preference storages built on the same Modifier: one holds the session of the last
 * crash, the other its timestamp under the key timestampOfLastCrash.
 */
package crash.lastsession

import storage.Modifier
import preferences.storage.LongStorage
import preferences.storage.StringStorage
import preferences.storage.TimestampStorage

class LastCrashStorage(modifier: Modifier) {

    class SessionOfLastCrashStorage(modifier: Modifier) : StringStorage(modifier, "sessionOfLastCrash")

    val sessionOfLastCrashStorage = SessionOfLastCrashStorage(modifier)
    val timestampOfLastCrashStorage = TimestampStorage(LongStorage(modifier, "timestampOfLastCrash"), modifier)

    companion object
}
