package ads.interceptor

import ads.provider.DeviceAndUserInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the device and user information, read anew for each call, as headers. */
class DeviceAndUserInfoInterceptor(private val provider: DeviceAndUserInfoProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        provider.getDeviceAndUserInfo().forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
