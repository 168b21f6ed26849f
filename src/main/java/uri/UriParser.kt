package uri

import android.net.Uri

/** Reads numeric query parameters of deep links. */
class UriParser {

    /**
     * The value of the query parameter [key] as a number; null when the link, the parameter or a
     * number is missing, or when the number is [noValue] (no id is ever that value).
     */
    fun parse(uri: Uri?, key: String, noValue: Long): Long? =
        uri?.getQueryParameter(key)?.toLongOrNull()?.takeIf { it != noValue }
}
