/*
 * Single-method supplier that returns an AnalyticsEvent whenever a caller asks.
 */
package app.challenge3

import analytics.AnalyticsEvent

fun interface StateProvider {
    fun provideState(): AnalyticsEvent
}
