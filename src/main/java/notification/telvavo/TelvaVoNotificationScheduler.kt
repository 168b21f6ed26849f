/*
 * Registers a repeating wall-clock alarm that broadcasts to TelvaVoCheckStartReceiver. The
 * calculator supplies the first trigger time, which is randomized or not depending on the flag
 * passed in. The loaded config model supplies the repeat interval. Each call rebuilds the same
 * PendingIntent, so the new schedule replaces the earlier alarm rather than adding a second one.
 */
package notification.telvavo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.NotificationTelvaVoModelConfigProvider
import com.brarato.brarato.notifications.telvavo.TelvaVoCheckStartReceiver
import java.util.concurrent.TimeUnit

class TelvaVoNotificationScheduler(
    private val context: Context,
    private val telvaVoTriggerTimeCalculator: TelvaVoTriggerTimeCalculator,
    private val notificationTelvaVoModelConfigProvider: NotificationTelvaVoModelConfigProvider
) {
    fun scheduleAlarm(randomize: Boolean = false) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Request code 0 and the same explicit intent give the same PendingIntent on every call;
        // AlarmManager therefore treats it as one alarm. FLAG_UPDATE_CURRENT reuses it, and
        // FLAG_IMMUTABLE is required on newer Android versions.
        val telvaVoNotification = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, TelvaVoCheckStartReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val nextTriggerTime = telvaVoTriggerTimeCalculator.getNextTriggerTimeMillis(randomize)

        with(notificationTelvaVoModelConfigProvider.loadModel()) {
            // RTC_WAKEUP uses wall-clock time and wakes the device. The interval is converted from
            // minutes, so 60 becomes 3,600,000 ms. Because the alarm is inexact, the system may
            // shift when each trigger is delivered.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                nextTriggerTime,
                TimeUnit.MINUTES.toMillis(pollingFrequencyInMinutes),
                telvaVoNotification
            )
        }
    }
}
