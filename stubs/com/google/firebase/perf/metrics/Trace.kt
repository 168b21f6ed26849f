// Stand-in for Firebase Performance Monitoring's custom trace (com.google.firebase:firebase-perf, served from
// Google's repository only): measures the time from start to stop and logs it with its attributes.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(private val name: String) {

    private val attributes = mutableMapOf<String, String>()
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun stop() {
        if (startedAt < 0) return
        Log.d("FirebasePerformance", "$name ${SystemClock.elapsedRealtime() - startedAt} ms $attributes")
        startedAt = -1L
    }
}
