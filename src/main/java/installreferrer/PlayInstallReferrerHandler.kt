/*
 * Each handle call checks for a stored referrer and, only when none is stored, opens a connection
 * to the Play install-referrer service. The setup callback either stores the referrer or reports
 * the failing response code, and then closes the connection.
 */
package installreferrer

import android.content.Context
import app.logging.NonFatalLogger
import appinstall.AppInstallInfo
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Asks the Play Store for the install referrer until one is kept in [AppInstallInfo]; a failed
 * setup or a lost connection is reported.
 */
class PlayInstallReferrerHandler(
    private val context: Context,
    private val appInstallInfo: AppInstallInfo,
    private val nonFatalLogger: NonFatalLogger,
) : InstallReferrerHandler {

    override fun handle() {
        // Any stored referrer skips the connection, so the service is asked only until one is
        // saved.
        if (appInstallInfo.getInstallReferrer() != null) return
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Reading or storing the referrer may throw; the exception goes to the
                    // non-fatal log instead of escaping the callback.
                    runCatching { appInstallInfo.setInstallReferrer(client.installReferrer.installReferrer) }
                        .onFailure(nonFatalLogger::recordException)
                } else {
                    nonFatalLogger.reportInstallReferrerSetup(responseCode)
                }
                // The connection is ended after both outcomes, because the referrer is read just
                // once per connection.
                client.endConnection()
            }

            // A disconnect is only reported and nothing reconnects; a later handle call tries
            // again while no referrer is stored.
            override fun onInstallReferrerServiceDisconnected() = nonFatalLogger.reportInstallReferrerServiceDisconnected()
        })
    }
}
