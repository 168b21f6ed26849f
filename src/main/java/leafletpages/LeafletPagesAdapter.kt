package leafletpages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gallery.GalleryType
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem

/**
 * The gallery's pages as an endless pager: a position maps onto the pages round robin, so the
 * presenter's virtual position (near Int.MAX_VALUE / 2) can move either way.
 */
class LeafletPagesAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val creatorProvider: LeafletPageFragmentCreatorProvider,
    private val pages: List<SearchedPagesGalleryItem>,
    private val galleryType: GalleryType,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /** The pager's selected position, kept by FragmentVisibilityHelper. */
    var currentPosition = 0
    private var contentHeight = 0

    override fun getItemCount(): Int = if (pages.isEmpty()) 0 else Int.MAX_VALUE

    override fun createFragment(position: Int): Fragment =
        creatorProvider.create(pages[position % pages.size], galleryType, contentHeight)

    /** Pages created from now on leave this much room at their bottom (the ad container's height). */
    fun setContentHeight(height: Int) {
        contentHeight = height
    }

    /** The tag FragmentStateAdapter gives the fragment at a position (its item id is the position). */
    fun getFragmentTag(position: Int): String = "f${getItemId(position)}"
}
