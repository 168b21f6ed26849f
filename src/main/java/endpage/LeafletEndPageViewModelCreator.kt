/*
 * A fresh LeafletEndPageViewModel comes from each create call, and every view model made by one
 * creator shares the same use case and leaflet creator instances.
 */
package endpage

import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageViewModel
import creator.RecommendedLeafletFromEndPageCreator
import usecase.GetRecommendedLeafletsUseCase

/** Makes the end page's view model for a given end page. */
class LeafletEndPageViewModelCreator(
    private val getRecommendedLeafletsUseCase: GetRecommendedLeafletsUseCase,
    private val recommendedLeafletFromEndPageCreator: RecommendedLeafletFromEndPageCreator,
) {
    /**
     * The arguments pass on in the constructor's order: use case, leaflet creator, then the page.
     */
    fun create(endPage: EndPage): LeafletEndPageViewModel =
        LeafletEndPageViewModel(getRecommendedLeafletsUseCase, recommendedLeafletFromEndPageCreator, endPage)
}
