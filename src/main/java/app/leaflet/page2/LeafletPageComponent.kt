/*
 * Holds one leaflet page's brand, leaflet, page and init data, along with its source and gallery
 * type. It also acts as a factory for the helpers that size the page, combine image bucket sources
 * and load the page image progressively.
 */
package app.leaflet.page2

import android.content.res.Resources
import app.leaflet.page.LeafletPageInitData
import app.ui.R
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import errors.CommonErrorTypeProvider
import leaflet.LeafletType
import app.gallery.GalleryType
import pageimage.BucketProvider
import pageimage.BucketResolver
import pageimage.CompositeBucketProvider
import pageimage.PageImageFetcher
import pageimage.PhotoViewDrawableHelper
import pageimage.ProgressiveImageFetcher

class LeafletPageComponent(
    resources: Resources,
    val brandInfo: BaseBrandInfo,
    val leafletBasicData: LeafletBasicData,
    val leafletPage: LeafletPage,
    val leafletPageInitData: LeafletPageInitData,
    val source: LeafletType,
    val galleryType: GalleryType,
) {

    /**
     * Fixed at 100 regardless of the page data, and the height below matches it.
     */
    fun getPageWidth() = 100

    fun getPageHeight() = 100

    internal fun createSizeCalculator() = PhotoViewDrawableHelper()

    /**
     * Passes both bucket sources, smallest first, to a single composite provider.
     */
    internal fun createCompositeBucketProvider(
        smallestBucketProvider: BucketProvider,
        mediumBucketProvider: BucketResolver,
    ) = CompositeBucketProvider(smallestBucketProvider, mediumBucketProvider)

    internal fun createPageImageLoader(
        pageImageFetcher: PageImageFetcher,
        commonErrorTypeProvider: CommonErrorTypeProvider,
    ) = ProgressiveImageFetcher(pageImageFetcher, commonErrorTypeProvider)

    /**
     * Read once at construction, so a later configuration change is not reflected in this
     * instance.
     */
    val isLargeScreen = resources.getBoolean(R.bool.is_large_screen)

    companion object
}
