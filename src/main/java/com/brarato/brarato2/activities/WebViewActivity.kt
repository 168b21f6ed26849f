/*
 * Acts as a pass-through screen. It reads a URL from the launching intent, opens it in a Custom
 * Tab tinted with the app's toolbar color, and then finishes at once. `start` packs the URL and an
 * optional title into extras. `onCreate` reads the URL back through `urlFromIntent`, checks it and
 * hands it to `openUrl`, which shows a short toast instead when no app can open the tab.
 */
package com.brarato.brarato2.activities

import com.brarato.brarato.notifications.monitoring.NotificationClickActivity
import intents.containsExtra
import urls.isValidUrl
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.res.ColorResourceIds
import app.res.ResourceIds13

class WebViewActivity : NotificationClickActivity() {
    companion object {
        fun start(context: Context, url: String, title: String? = null) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("bundle_url", url)
                putExtra("bundle_title", title)
            })
        }
    }

    /**
     * The intent's data URI takes priority over the "bundle_url" extra, so a deep-link launch
     * ignores any extra; the result is null when neither is present.
     */
    private val urlFromIntent: String?
        get() = if (intent.data != null) intent.data.toString() else if (intent.containsExtra("bundle_url")) intent.getStringExtra("bundle_url") else null

    private fun openInCustomTab(url: String) {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, ColorResourceIds.customTabToolbar))
            .build()
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * `ActivityNotFoundException` from `launchUrl` is caught here, so a device with no browser
     * shows a toast instead of crashing.
     */
    private fun openUrl(url: String) {
        try {
            openInCustomTab(url)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(ResourceIds13.noBrowserMessage), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A URL that fails `isValidUrl` is dropped silently and nothing is opened.
        urlFromIntent.takeIf { it.isValidUrl() }?.let { openUrl(it) }
        // `finish` runs in every case, so this activity never stays on screen itself.
        finish()
    }
}
