/*
 * Builds the TelvaVo notification settings from remote config. It parses the start and end strings
 * and copies the three numeric values unchanged. If the config is missing or either time fails to
 * parse, the full default set is returned, so any remote numeric values are discarded as well.
 */
package app.notifications

import com.brarato.featureflags.remoteconfig.NotificationTelvaVoConfig
import app.featureflags.FeatureFlagsConfig

class NotificationTelvaVoModelConfigProvider(
    private val featureFlags: FeatureFlagsConfig,
    private val hourAndMinuteParser: HourAndMinuteParser
) {
    fun loadModel(): NotificationTelvaVoModelConfig {
        val config: NotificationTelvaVoConfig? = featureFlags.getTelvaVoConfig()

        return if (config != null) {
            val startTime = hourAndMinuteParser.parseOrNull(config.startTime)
            val endTime = hourAndMinuteParser.parseOrNull(config.endTime)

            // The numeric fields pass through without any range check, so whatever the remote
            // config holds reaches the time checker and the eligibility check.
            if (startTime != null && endTime != null) {
                NotificationTelvaVoModelConfig(
                    startTime = startTime,
                    endTime = endTime,
                    maxStartTimeDelayInMinutes = config.maxStartTimeDelayInMinutes,
                    pollingFrequencyInMinutes = config.pollingFrequencyInMinutes,
                    silentModeInDays = config.silentModeInDays
                )
            } else {
                getDefaultModel()
            }
        } else {
            getDefaultModel()
        }
    }

    /**
     * The defaults are an 08:00–22:00 window, a 15-minute maximum start delay, polling every 180
     * minutes and a 100-day silent period.
     */
    private fun getDefaultModel(): NotificationTelvaVoModelConfig = NotificationTelvaVoModelConfig(
        startTime = HourAndMinute(8, 0),
        endTime = HourAndMinute(22, 0),
        maxStartTimeDelayInMinutes = 15,
        pollingFrequencyInMinutes = 180,
        silentModeInDays = 100
    )
}
