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

/** After a reboot the manifest's boot receiver sets the new-leaflets check alarm again. */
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

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(TelvaVoCheckStartReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }
}
