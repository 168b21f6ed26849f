package npsrecommend

import android.os.Bundle

/**
 * The recommend screen asks for a rating from 0 to 10: a chosen rating is submitted at once, and
 * skipping submits NO_RATING.
 */
class NpsRecommendPresenter {
    private var view: NpsRecommendView? = null
    private var rating = INITIAL_RATING

    fun restoreState(savedInstanceState: Bundle) {
        rating = savedInstanceState.getInt(RATING_KEY, rating)
    }

    fun attachView(view: NpsRecommendView) {
        this.view = view
        view.showRatingSeekBar(rating)
    }

    fun onRatingChanged(progress: Int) {
        rating = progress
        view?.onRatingSubmitted(progress)
    }

    fun onSkipClicked() {
        view?.onRatingSubmitted(NO_RATING)
    }

    fun detachView() {
        view = null
    }

    companion object {
        /** Submitted when the user skips the rating. */
        const val NO_RATING = -1
        private const val INITIAL_RATING = 0
        private const val RATING_KEY = "npsRating"
    }
}
