package storage

import android.content.Context
import time.TimeProvider

/** The expiring storage ImageModule provides; no caller reads a member yet. */
class ExpiringStorage(private val context: Context, private val clock: TimeProvider, private val config: StorageConfig)
