// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served on Maven Central):
// hands out named custom traces; nothing is uploaded, a stopped trace goes to the log. The collection switch is only kept.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace(traceName)

    var isPerformanceCollectionEnabled: Boolean = true

    companion object {
        @JvmStatic
        val instance = FirebasePerformance()
    }
}

val Firebase.performance: FirebasePerformance get() = FirebasePerformance.instance
