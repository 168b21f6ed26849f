package extensions

import android.os.Bundle

/** The value under [key], or null when the bundle holds none. */
fun Bundle.getLongOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null

/** The value under [key], or null when the bundle holds none. */
fun Bundle.getBooleanOrNull(key: String): Boolean? = if (containsKey(key)) getBoolean(key) else null

/** The parcelable of type [T] under [key]; throws when there is none of that type. */
inline fun <reified T : android.os.Parcelable> Bundle.parcelable(key: String): T = requireNotNull(
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
) { "No ${T::class.java.simpleName} under $key" }
