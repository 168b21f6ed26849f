package storage

import android.content.Context

/** The local store ImageModule builds from the Context; no caller reads a member yet. */
class LocalStore(private val context: Context)
