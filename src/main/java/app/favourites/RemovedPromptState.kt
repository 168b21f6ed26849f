/*
 * Read access to how often the removed prompt showed for each brand.
 */
package app.favourites

interface RemovedPromptState {
    fun getRemovedPromptCount(brandId: Long): Int
}
