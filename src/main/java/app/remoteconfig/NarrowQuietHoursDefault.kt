/*
 * Default JSON window from 8:30 to 10:00, narrower than QuietHoursDefault.
 */
package app.remoteconfig

class NarrowQuietHoursDefault {
    val json: String = """{
            "start_time":"8:30",
            "end_time":"10:00"
        }"""
}
