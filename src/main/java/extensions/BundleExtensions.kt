package extensions

import android.os.Bundle

/** The value under [key], or null when the bundle holds none. */
fun Bundle.getLongOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null

/** The value under [key], or null when the bundle holds none. */
fun Bundle.getBooleanOrNull(key: String): Boolean? = if (containsKey(key)) getBoolean(key) else null
