/*
 * Default polling JSON: runs 8:00–22:00, starts up to 15 minutes late, polls every 180 minutes
 * (three hours).
 */
package app.remoteconfig

class NotificationPollingDefault {
    val json: String = """{
            "start_time":"8:00",
            "end_time":"22:00",
            "max_start_time_delay_in_minutes":15,
            "polling_frequency_in_minutes":180,
            "silent_mode_in_days":100
        }"""
}
