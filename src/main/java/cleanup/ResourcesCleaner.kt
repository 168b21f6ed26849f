package cleanup

import selection.StringHolder

/**
 * Frees what the search screen leaves in process-wide holders when it closes: the phrase it selected
 * for the dialog conditions, so no later screen's condition reads a phrase from a closed search.
 */
object ResourcesCleaner {
    fun clear() {
        StringHolder.value = null
    }
}
