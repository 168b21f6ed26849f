/*
 * Shows the detractor's opinion form. The send button builds an NpsOpinion from the rating
 * argument, the typed text and the device info, hands it to the submitter, then tells the hosting
 * NpsListener the feedback is sent.
 */
package com.brarato.brarato2.activities.nps.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.R
import app.di.ComponentProvider
import base.BaseFragment
import device.SystemInfoProvider
import fragments.FragmentFinder
import javax.inject.Inject
import npsflow.NpsListener
import opinion.NpsOpinion
import opinion.NpsOpinionSubmitter

/** The feedback form a detractor's rating leads to: the written opinion is sent with the rating and the device's details. */
class FeedbackFragment : BaseFragment() {

    @Inject
    lateinit var npsOpinionSubmitter: NpsOpinionSubmitter

    @Inject
    lateinit var systemInfoProvider: SystemInfoProvider

    private lateinit var listener: NpsListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection and the listener lookup happen on attach, so both are ready before the view is
        // made.
        ComponentProvider.get(this).inject(this)
        listener = FragmentFinder.find(this, NpsListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_nps_feedback, container, false)
        val opinionInput = root.findViewById<EditText>(R.id.opinion_input)!!
        root.findViewById<View>(R.id.send_button)!!.setOnClickListener {
            // The rating comes from the arguments newInstance sets; a fragment made without them
            // throws here. Empty text is sent as it is.
            npsOpinionSubmitter.submit(NpsOpinion(requireArguments().getInt(RATING_ARGUMENT), opinionInput.text.toString(), systemInfoProvider))
            // Called once submit returns.
            listener.onFeedbackSent()
        }
        return root
    }

    companion object {
        private const val RATING_ARGUMENT = "rating"

        /**
         * Kept in the arguments so the rating survives the fragment being recreated.
         */
        fun newInstance(rating: Int) = FeedbackFragment().apply { arguments = Bundle().apply { putInt(RATING_ARGUMENT, rating) } }
    }
}
