/*
 * Rating step of the NPS flow. It reuses the invite layout, replacing the texts and turning the
 * action button into a skip button. The rating seek bar and its prompt appear only when the
 * presenter calls showRatingSeekBar. Each progress change goes to the presenter, and
 * onRatingSubmitted forwards the final value to the NpsListener found in onAttach. Lifecycle order
 * matches the invite screen: inject, inflate, restore and attach, then detach and release.
 */
package com.brarato.brarato2.activities.nps.recommend

import npsflow.NpsListener
import npsrecommend.NpsRecommendPresenter
import npsrecommend.NpsRecommendView
import npsrecommend.SeekBarProgressListener
import fragments.FragmentFinder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.binding.FragmentNpsInviteBinding
import app.di.ComponentProvider
import extensions.show
import javax.inject.Inject
import base.BaseMvpFragment
import resources.R

class NpsRecommendFragment :
    BaseMvpFragment(),
    NpsRecommendView {

    @Inject
    lateinit var presenter: NpsRecommendPresenter

    private lateinit var listener: NpsListener
    private var bindingOrNull: FragmentNpsInviteBinding? = null
    private val binding get() = requireNotNull(bindingOrNull)

    override fun bindTexts() {
        with(binding) {
            titleText.setText(R.string.nps_recommend_title)
            bodyText.setText(R.string.nps_recommend_body)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.attachView(this)
    }

    /**
     * setProgress runs before the listener is installed, so the initial value is not reported to
     * the presenter as a rating change.
     */
    override fun showRatingSeekBar(progress: Int) {
        with(binding) {
            // These two views are revealed only here, when the presenter asks for the rating
            // input.
            npsRatingSeekBar.show()
            pleaseRateUsText.show()
            npsRatingSeekBar.setProgress(progress)
            npsRatingSeekBar.setOnSeekBarChangeListener(
                object : SeekBarProgressListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // fromUser is ignored, so programmatic progress changes made after this
                        // point are reported too.
                        presenter.onRatingChanged(progress)
                    }
                }
            )
        }
    }

    override fun onRatingSubmitted(rating: Int) {
        listener.onRatingSubmitted(rating)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentProvider.get(this).injectRecommend(this)
        listener = FragmentFinder.find(this, NpsListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = FragmentNpsInviteBinding.inflate(inflater, container, false)
        // The shared layout's action button acts as skip on this screen.
        binding.actionButton.setOnClickListener { presenter.onSkipClicked() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        bindingOrNull = null
    }

    companion object {
        fun newInstance() = NpsRecommendFragment()
    }
}
