/*
 * Holds the ConnectionStatus given at construction and returns that same instance on every call.
 */
package app.nps.di

import device.ConnectionStatus

class FeedbackPresenterModule(private val feedbackPresenterInitData: ConnectionStatus) {

    fun provideFeedbackPresenterInitData(): ConnectionStatus = feedbackPresenterInitData
}
