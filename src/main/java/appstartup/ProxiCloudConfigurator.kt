package appstartup

import android.content.Context
import app.res.ResourceIds13
import cloud.priravo.e_2

internal class ProxiCloudConfigurator(
    private val context: Context,
    private val enabled: Boolean,
    private val userIdentifier: String?
) {
    fun configure() {
        // Initialised with the application context and the API key from resources.
        e_2.b(context.applicationContext, context.getString(ResourceIds13.proxiCloudApiKey))
        val proxiCloud = e_2.d()
        proxiCloud.m(false)
        proxiCloud.l(enabled)
        // The user identifier is passed only when enabled, otherwise null.
        proxiCloud.j(if (enabled) userIdentifier else null)
        proxiCloud.k(enabled)
    }
}
