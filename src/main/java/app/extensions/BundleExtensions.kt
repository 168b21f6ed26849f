package app.extensions

import android.os.Bundle

/** The string stored under [key]; fails when there is none. */
fun Bundle.requireString(key: String): String =
    requireNotNull(getString(key)) { "No string argument $key" }
