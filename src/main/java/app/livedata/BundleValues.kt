package app.livedata

import android.os.Bundle

/** The string stored under [key]; throws IllegalArgumentException when there is none. */
fun Bundle.getRequiredString(key: String): String = requireNotNull(getString(key)) { "Missing argument $key" }

/** The long stored under [key]; throws IllegalArgumentException when there is none. */
fun Bundle.getRequiredLong(key: String): Long = requireNotNull(getOptionalLong(key)) { "Missing argument $key" }

/** The long stored under [key], or null when there is none. */
fun Bundle.getOptionalLong(key: String): Long? = if (containsKey(key)) getLong(key) else null
