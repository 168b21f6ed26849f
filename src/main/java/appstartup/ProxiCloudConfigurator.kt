/*
 * Initialises the SDK with the application context and an API key from resources, then ties
 * tracking, location and the user identifier to the enabled flag.
 */
package appstartup

import android.content.Context
import app.res.ResourceIds13
import cloud.priravo.ProxiCloud

class ProxiCloudConfigurator(
    private val context: Context,
    private val enabled: Boolean,
    private val userIdentifier: String?
) {
    fun configure() {
        ProxiCloud.init(context.applicationContext, context.getString(ResourceIds13.proxiCloudApiKey))
        val proxiCloud = ProxiCloud.getInstance()
        proxiCloud.setDebugLogging(false)
        proxiCloud.setTrackingEnabled(enabled)
        // When disabled, the identifier is set to null even if one was supplied.
        proxiCloud.setUserIdentifier(if (enabled) userIdentifier else null)
        proxiCloud.setLocationEnabled(enabled)
    }
}
