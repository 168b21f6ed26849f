/*
 * Per-brand counter of removed prompts, which can be increased by one or cleared entirely.
 */
package app.favourites

interface RemovedPromptWriter {
    fun incrementRemovedPromptCount(brandId: Long)

    fun clearRemovedPromptCount(brandId: Long)
}
