/*
 * Checks two rules without Android: the order a composed comparator puts phrases in, and whether a
 * given hour falls inside the notification time window.
 */
package dortabex

import app.di.core.DortaBexComparator
import app.di.core.NewOffersFirstComparator
import app.di.core.UpdatedTimeComparator
import app.dortabex.model.WeldeLio
import app.notifications.HourAndMinute
import app.notifications.NotificationDortaBexConfigModel
import notification.time.NotificationTimeVerifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import time.TimeProvider
import java.util.Calendar

class ObservedPhrasesRulesTest {
    private fun phrase(uuid: String, newOffers: Int, updated: Long) =
        WeldeLio(uuid, uuid, false, "", newOffers, "", "", emptyList(), emptyList(), updated)

    @Test
    fun phrasesWithNewOffersComeFirstThenNewestAndNotificationsOnlyInTheWindow() {
        val sorted = listOf(phrase("a", 0, 300), phrase("b", 2, 100), phrase("c", 0, 500), phrase("d", 1, 200))
            .sortedWith(DortaBexComparator(NewOffersFirstComparator(), UpdatedTimeComparator()))
        // Worked: d (1 offer, time 200) and b (2 offers, time 100) lead, with d first, so only
        // having offers counts and the newer phrase wins; then come c (500) and a (300).
        assertEquals(listOf("d", "b", "c", "a"), sorted.map { it.uuid })

        val window = NotificationDortaBexConfigModel(HourAndMinute(8, 0), HourAndMinute(22, 0))
        // The time provider keeps today's date and the current minutes but sets the hour, so each
        // call checks one hour against the 08:00 to 22:00 window.
        fun at(hour: Int) = NotificationTimeVerifier(object : TimeProvider() {
            override fun now() = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis
        }).isAllowedTime(window)
        assertTrue(at(12))
        assertFalse(at(7))
        assertFalse(at(22))
    }
}
