/*
 * Default JSON window from 8:00 to 22:00, wider than NarrowQuietHoursDefault.
 */
package app.remoteconfig

class QuietHoursDefault {
    val json: String = """{
            "start_time":"8:00",
            "end_time":"22:00"
        }"""
}
