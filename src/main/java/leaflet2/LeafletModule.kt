/*
 * Builds the leaflet screen's collaborators from dependencies that callers pass in: a WebView
 * error reporter, a next-leaflet provider that wraps an info provider, a new leaflet info provider
 * and a LeafletSeenTracker. The functions sit on a named companion object, so callers invoke them
 * on the class without any instance. The factory keeps no state, and each call constructs a new
 * object.
 */
package leaflet2

import viewer.LeafletInfoProvider
import viewer.NextLeafletInfoProvider
import viewer.NextLeafletProvider
import viewer.WebViewErrorReporter
import app.logging.NonFatalLogger
import app.preferences2.LeafletProgressPreferences
import rateapp.RateAppLeafletGoalsSaver
import leaflet.LeafletSeenStorage
import time.TimeProvider
import webview.WebViewSupportChecker
import analytics.AppTracker

abstract class LeafletModule {

    companion object LeafletFactory {

        fun createWebViewErrorReporter(
            nonFatalLogger: NonFatalLogger,
            webViewSupportChecker: WebViewSupportChecker,
        ): WebViewErrorReporter {
            return WebViewErrorReporter(nonFatalLogger, webViewSupportChecker)
        }

        fun createNextLeafletProvider(nextLeafletInfoProvider: NextLeafletInfoProvider): NextLeafletProvider =
            NextLeafletProvider(nextLeafletInfoProvider)

        fun createLeafletInfoProvider(): LeafletInfoProvider {
            return LeafletInfoProvider()
        }

        fun createLeafletViewModel(
            leafletActionPreferences: LeafletSeenStorage,
            lastLeafletPagePreference: LeafletProgressPreferences,
            appTracker: AppTracker,
            timeProvider: TimeProvider,
            rateAppLeafletGoalsSaver: RateAppLeafletGoalsSaver
        ): LeafletSeenTracker {
            // The time is read once here, so the tracker gets a fixed timestamp from this call
            // rather than the TimeProvider. The saver is passed before that timestamp, which is
            // not the order of this function's parameters.
            return LeafletSeenTracker(
                leafletActionPreferences,
                lastLeafletPagePreference,
                appTracker,
                rateAppLeafletGoalsSaver,
                timeProvider.currentTimeMillis()
            )
        }
    }
}
