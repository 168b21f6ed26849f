// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, served from Google's repository
// only): custom traces are timed locally and go to the log instead of Firebase's servers.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}

val Firebase.performance: FirebasePerformance get() = FirebasePerformance.getInstance()
