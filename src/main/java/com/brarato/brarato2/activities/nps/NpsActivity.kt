package com.brarato.brarato2.activities.nps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import app.di2.AppModule
import app.nps.NpsSentPreferences
import app.terms.ConstantAppVersionProvider
import com.brarato.brarato2.activities.nps.feedback.FeedbackFragment
import com.brarato.brarato2.activities.nps.feedback.forms.SendNpsFormWorker
import com.brarato.brarato2.activities.nps.invite.NpsInviteFragment
import com.brarato.brarato2.activities.nps.recommend.NpsRecommendFragment
import com.brarato.brarato2.activities.nps.thanks.NpsThanksFragment
import npsflow.NpsListener
import npsrecommend.NpsRecommendPresenter
import storage.Modifier

/**
 * The NPS survey: the recommend screen asks for a rating; a given rating is sent as the form's
 * answer and recorded as the NPS sent in this app version. Promoters (9 or 10) are then invited to
 * share the app, detractors (0 to 6) are asked for their opinion in the feedback form, everyone else
 * is thanked; a skipped rating closes the survey.
 */
class NpsActivity : AppCompatActivity(), NpsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) show(NpsRecommendFragment.newInstance())
    }

    override fun onRatingSubmitted(rating: Int) {
        if (rating == NpsRecommendPresenter.NO_RATING) return finish()
        SendNpsFormWorker.enqueue(WorkManager.getInstance(this), mapOf(RATING_FIELD to rating.toString()))
        NpsSentPreferences(Modifier(this, AppModule.provideSharedPrefsProvider()), ConstantAppVersionProvider())
            .markNpsSent(System.currentTimeMillis())
        show(
            when {
                rating >= PROMOTER_MIN_RATING -> NpsInviteFragment.newInstance()
                rating <= DETRACTOR_MAX_RATING -> FeedbackFragment.newInstance(rating)
                else -> NpsThanksFragment.newInstance(THANKS_AFTER_RATING)
            }
        )
    }

    override fun onFeedbackSent() = show(NpsThanksFragment.newInstance(THANKS_AFTER_RATING))

    override fun onInviteDismissed() = show(NpsThanksFragment.newInstance(THANKS_AFTER_INVITE))

    override fun onThanksClosed() = finish()

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val RATING_FIELD = "rating"
        private const val PROMOTER_MIN_RATING = 9
        private const val DETRACTOR_MAX_RATING = 6
        private const val THANKS_AFTER_RATING = 0
        private const val THANKS_AFTER_INVITE = 1

        fun start(context: Context) = context.startActivity(Intent(context, NpsActivity::class.java))
    }
}
