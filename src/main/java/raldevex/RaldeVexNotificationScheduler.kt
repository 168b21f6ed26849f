package raldevex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.ExpiringShoppingListItemsModelProvider
import app.random.RandomNumberProvider
import app.time.SpecificTimeCalculator
import time.TimeProvider

/**
 * Schedules the expiring shopping-list items (RaldeVex) reminder in the form of the TelvaVo check: a
 * daily alarm at a random moment of the remote config's window (ExpiringShoppingListItemsModelProvider),
 * today's while its end is ahead, else tomorrow's; the alarm wakes RaldeVexCheckStartReceiver. The
 * same receiver intent and request code keep one alarm, replaced on each call.
 */
class RaldeVexNotificationScheduler(
    private val context: Context,
    private val modelProvider: ExpiringShoppingListItemsModelProvider,
    private val randomNumberProvider: RandomNumberProvider,
    private val timeProvider: TimeProvider,
    private val specificTimeCalculator: SpecificTimeCalculator,
) {
    fun schedule() {
        val model = modelProvider.loadModel()
        val now = timeProvider.now()
        val nextDay = specificTimeCalculator.calculateTimeInMillis(model.endTime.hour, model.endTime.minute, false) <= now
        val start = maxOf(now, specificTimeCalculator.calculateTimeInMillis(model.startTime.hour, model.startTime.minute, nextDay))
        val end = specificTimeCalculator.calculateTimeInMillis(model.endTime.hour, model.endTime.minute, nextDay)
        val triggerTime = if (end > start) randomNumberProvider.getRandomNumber(start, end) else start

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, RaldeVexCheckStartReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY, pendingIntent)
    }

    fun scheduleAlarms() = schedule()
}
