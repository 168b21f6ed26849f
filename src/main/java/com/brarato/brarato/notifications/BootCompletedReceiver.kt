/*
 * Re-creates scheduled alarms whenever this receiver fires: it takes the main component from the
 * application, then sets the boot alarm and then the notification alarms. It does not check the
 * intent's action.
 */
package com.brarato.brarato.notifications

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brarato.brarato2.application.BlixApplication

class BootCompletedReceiver : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        val mainComponent = (context.applicationContext as BlixApplication).mainComponent
        mainComponent.bootAlarmScheduler().scheduleAlarm()
        mainComponent.notificationScheduler().scheduleAlarms()
    }
}
