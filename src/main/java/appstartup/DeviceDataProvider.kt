/*
 * Exposes the device manufacturer and SDK level from android.os.Build.
 */
package appstartup

import android.os.Build

internal class DeviceDataProvider {
    fun getManufacturer(): String = Build.MANUFACTURER
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT
}
