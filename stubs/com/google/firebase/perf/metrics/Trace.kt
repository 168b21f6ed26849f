// Stand-in for Firebase Performance's custom trace (com.google.firebase:firebase-perf, not served on Maven
// Central): times the span from start to stop and keeps its attributes; a stopped trace goes to the log.
package com.google.firebase.perf.metrics

import android.util.Log

class Trace(val name: String) {
    private val attributes = mutableMapOf<String, String>()
    private var startedAt = -1L

    fun start() {
        startedAt = System.nanoTime()
    }

    fun stop() {
        if (startedAt < 0) return
        Log.d("FirebasePerformance", "$name: ${(System.nanoTime() - startedAt) / 1_000_000} ms $attributes")
        startedAt = -1L
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]
}
