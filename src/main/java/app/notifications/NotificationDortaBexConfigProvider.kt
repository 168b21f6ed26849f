/*
 * Turns the remote DortaBex config into a NotificationDortaBexConfigModel by parsing its start and
 * end strings. A missing config or any unparsable time yields the 08:00–22:00 default, so callers
 * always get a complete window.
 */
package app.notifications

import app.featureflags.FeatureFlagsConfig
import com.brarato.featureflags.remoteconfig.NotificationDortaBexConfig

class NotificationDortaBexConfigProvider(
    private val featureFlags: FeatureFlagsConfig,
    private val hourAndMinuteParser: HourAndMinuteParser
) {

    fun loadConfig(): NotificationDortaBexConfigModel {
        val configModel: NotificationDortaBexConfig? = featureFlags.getDortaBexConfig()

        return if (configModel != null) {
            val startTime = hourAndMinuteParser.parseOrNull(configModel.startTime)
            val endTime = hourAndMinuteParser.parseOrNull(configModel.endTime)

            // A single parsed time is not kept. Unless both parse, both come from the default.
            if (startTime != null && endTime != null) {
                NotificationDortaBexConfigModel(startTime, endTime)
            } else {
                getDefaultConfig()
            }
        } else {
            getDefaultConfig()
        }
    }

    private fun getDefaultConfig(): NotificationDortaBexConfigModel =
        NotificationDortaBexConfigModel(HourAndMinute(8, 0), HourAndMinute(22, 0))
}
