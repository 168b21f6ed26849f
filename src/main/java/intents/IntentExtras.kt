package intents

import android.content.Intent

/**
 * Whether the intent carries an extra under [name].
 */
fun Intent.containsExtra(name: String): Boolean = hasExtra(name)
