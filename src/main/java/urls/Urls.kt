package urls

import android.webkit.URLUtil

/**
 * Whether the text is a URL the platform accepts; null is not.
 */
fun String?.isValidUrl(): Boolean = this != null && URLUtil.isValidUrl(this)
