/*
 * Maps leaflets to their image URLs, dropping repeats and keeping first-seen order.
 */
package app.talnoza

import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel

class NewLeafletIdsExtractor {
    fun extractIds(leaflets: List<NewLeafletModel>): List<String> = leaflets.map { it.imageUrl }.distinct()
}
