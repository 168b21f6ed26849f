/*
 * Final NPS screen with no presenter. An integer mode passed through fragment arguments selects
 * one of two title and body pairs. The close button tells the NpsListener, which is found in
 * onAttach, that the thanks screen was closed.
 */
package com.brarato.brarato2.activities.nps.thanks

import npsflow.NpsListener
import fragments.FragmentFinder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentNpsThanksBinding
import base.BaseMvpFragment
import resources.R

class NpsThanksFragment : BaseMvpFragment() {

    private lateinit var listener: NpsListener

    /**
     * Remains first mode when no arguments are supplied.
     */
    private var thanksMode = THANKS_MODE_FIRST

    private fun bindFirstThanksTexts(binding: FragmentNpsThanksBinding) {
        with(binding) {
            titleText.setText(R.string.nps_thanks_first_title)
            bodyText.setText(R.string.nps_thanks_first_body)
        }
    }

    private fun bindSecondThanksTexts(binding: FragmentNpsThanksBinding) {
        with(binding) {
            titleText.setText(R.string.nps_thanks_second_title)
            bodyText.setText(R.string.nps_thanks_second_body)
        }
    }

    private fun bindModeTexts(binding: FragmentNpsThanksBinding) {
        // Only 0 selects the first texts. Any other value, such as newInstance(1) or
        // newInstance(7), shows the second pair.
        if (thanksMode == THANKS_MODE_FIRST) {
            bindFirstThanksTexts(binding)
        } else {
            bindSecondThanksTexts(binding)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, NpsListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, which equals THANKS_MODE_FIRST.
        this.arguments?.let { thanksMode = it.getInt(THANKS_MODE_ARGUMENT) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept only as a local, so nothing needs clearing in onDestroyView.
        val binding = FragmentNpsThanksBinding.inflate(inflater, container, false)
        bindModeTexts(binding)
        binding.closeButton.setOnClickListener { listener.onThanksClosed() }
        return binding.root
    }

    companion object {
        private const val THANKS_MODE_FIRST = 0

        private const val THANKS_MODE_ARGUMENT = "thanksMode"

        private fun createArguments(thanksMode: Int) = Bundle().apply { putInt(THANKS_MODE_ARGUMENT, thanksMode) }

        /**
         * The mode travels in the arguments Bundle, which the fragment manager restores after
         * recreation, so onCreate reads the same mode again.
         */
        fun newInstance(thanksMode: Int) = NpsThanksFragment().apply { arguments = createArguments(thanksMode) }
    }
}
