/*
 * Turns a list of gallery items into fragment creators, one per item, choosing a leaflet page or
 * an image product fragment by each item's runtime type. Each creator's lambda reads the shared
 * position field only when it runs, so every creator uses the latest value passed to setPosition
 * rather than its own index in the list.
 */
package app.gallery

import androidx.fragment.app.Fragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.file.page.LeafletPageFromFileFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.file.product.ImageProductFromFileFragment
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryImageProduct
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage
import fragments.CreateFragment
import gallery.GalleryItem

internal class LeafletFragmentFactory {
    /**
     * Read inside each creator lambda when it runs, so calling setPosition after createFragments
     * still changes the position that creators already returned will use.
     */
    private var position: Int = 0

    /**
     * Dispatches on runtime type; any GalleryItem other than the two handled subtypes throws
     * IllegalStateException through error().
     */
    private fun createFragment(
        leafletId: Long,
        product: GalleryItem,
    ): CreateFragment<out Fragment> = when (product) {
        is GalleryLeafletPage -> leafletPageFragment(leafletId, product)
        is GalleryImageProduct -> imageProductFragment(product)
        else -> error("Unknown product type")
    }

    private fun imageProductFragment(product: GalleryImageProduct): CreateFragment<ImageProductFromFileFragment> = CreateFragment {
        ImageProductFromFileFragment.newInstance(product, position)
    }

    private fun leafletPageFragment(leafletId: Long, product: GalleryLeafletPage): CreateFragment<LeafletPageFromFileFragment> = CreateFragment {
        LeafletPageFromFileFragment.newInstance(leafletId, product, position)
    }

    /**
     * Keeps input order and size, one creator per item; an empty list gives an empty list.
     */
    fun createFragments(
        leafletId: Long,
        leafletPageList: List<GalleryItem>,
    ): List<CreateFragment<out Fragment>> = leafletPageList.map { createFragment(leafletId, it) }

    fun setPosition(newPosition: Int) {
        position = newPosition
    }
}
