/*
 * Reads the device manufacturer, model and SDK level from android.os.Build when constructed.
 */
package device

import android.os.Build

class DeviceBuildInfo {
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val sdkVersion = Build.VERSION.SDK_INT
}
