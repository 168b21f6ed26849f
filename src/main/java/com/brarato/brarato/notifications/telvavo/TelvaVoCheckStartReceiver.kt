/*
 * On every broadcast it receives, whatever the action, it enqueues the leaflet check work through
 * WorkManager and then records an after-wake-up start with the application's start tracker.
 */
package com.brarato.brarato.notifications.telvavo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.WorkManager

import com.brarato.brarato2.application.BlixApplication

import appstart.AppStartTracker

/**
 * Schedules the new leaflets check and reports the wake-up to the application.
 */
class TelvaVoCheckStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        WorkManager.getInstance(context).apply {
            TelvaVoCheckWorker.schedule(this)
        }

        // The cast expects the application object to be a BlixApplication; any other application
        // class makes this throw ClassCastException.
        val applicationContext = context.applicationContext
        (applicationContext as BlixApplication).mainComponent.appStartTracker()
            .track(AppStartTracker.StartType.AFTER_WAKE_UP)
    }
}
