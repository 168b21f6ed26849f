package com.brarato.brarato.notifications

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import com.brarato.brarato.notifications.telvavo.TelvaVoCheckStartReceiver
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import raldevex.RaldeVexCheckStartReceiver

/** After a reboot the manifest's boot receiver sets the new-leaflets check and expiring-items reminder alarms again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class BootCompletedReceiverTest {

    @Test
    fun bootCompletedSchedulesTheAlarms() {
        val application = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(application.getSystemService(AlarmManager::class.java))
        assertTrue(alarms.scheduledAlarms.isEmpty())

        application.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        val receivers = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.component?.className }
        assertEquals(listOf(TelvaVoCheckStartReceiver::class.java.name, RaldeVexCheckStartReceiver::class.java.name), receivers)
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.scheduledAlarms.first().type)
    }
}
