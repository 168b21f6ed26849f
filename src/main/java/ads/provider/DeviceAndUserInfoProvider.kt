package ads.provider

/** What the ad server is told of the device and its user with each call, as header names and values. */
fun interface DeviceAndUserInfoProvider {
    fun getDeviceAndUserInfo(): Map<String, String>
}
