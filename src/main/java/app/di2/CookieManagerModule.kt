/*
 * Supplies the process-wide WebView CookieManager from CookieManager.getInstance.
 */
package app.di2

import android.webkit.CookieManager

class CookieManagerModule {
    fun provideCookieManager(): CookieManager = CookieManager.getInstance()
}
