package bundles

import android.os.Bundle

/** The Int stored under [key]; null when the bundle holds no value under it. */
fun Bundle.getIntOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null
