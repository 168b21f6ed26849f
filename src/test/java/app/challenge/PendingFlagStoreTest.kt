/*
 * A pending mark made through one store reads as enabled from a new store once, then false.
 */
package app.challenge

import app.challenge.flags.PendingFlagStore
import org.junit.Assert.assertEquals
import org.junit.Test

class PendingFlagStoreTest {
    @Test
    fun anAddedReceiptShowsItsBarOnceWhicheverStoreAsks() {
        PendingFlagStore().markPending()

        assertEquals(listOf(true, false), listOf(PendingFlagStore().isEnabled(), PendingFlagStore().isEnabled()))
    }
}
