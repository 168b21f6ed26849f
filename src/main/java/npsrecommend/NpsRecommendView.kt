/*
 * The recommend screen implements this; NpsRecommendPresenter shows the rating bar and submits
 * ratings through it.
 */
package npsrecommend

interface NpsRecommendView {
    fun showRatingSeekBar(progress: Int)

    fun onRatingSubmitted(rating: Int)
}
