/*
 * Factory methods for the NPS feedback dependencies. One builds an opinion submitter over
 * WorkManager and a map converter. The other builds a SystemInfoProvider from the current
 * connection, the CleverTap ID and device build data.
 */
package app.nps.di

import clevertap.CleverTapWrapper
import android.content.Context
import androidx.work.WorkManager
import connection.ConnectionInfoResolver
import device.DeviceBuildInfo
import device.SystemInfoProvider
import opinion.NpsOpinionSubmitter
import opinion.NpsOpinionToMapConverter

class FeedbackModule(private val context: Context) {

    fun createNpsOpinionSubmitter(
        workManager: WorkManager,
        npsOpinionToMapConverter: NpsOpinionToMapConverter,
    ): NpsOpinionSubmitter = NpsOpinionSubmitter(workManager, npsOpinionToMapConverter)

    /**
     * Returns a SystemInfoProvider whose connection info is read once from the held context at
     * creation. The CleverTap ID is null when the wrapper has no instance.
     */
    fun createFeedbackPresenter(
        connectionInfoResolver: ConnectionInfoResolver,
        cleverTapWrapper: CleverTapWrapper,
        buildProvider: DeviceBuildInfo,
    ): SystemInfoProvider =
        SystemInfoProvider(
            connectionInfoResolver.getConnectionInfo(context),
            cleverTapWrapper.instance?.cleverTapID,
            buildProvider,
        )
}
