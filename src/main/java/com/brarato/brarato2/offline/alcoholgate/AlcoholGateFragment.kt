/*
 * Builds its view in code rather than from a layout: a centred vertical column holding the
 * question and the yes and no buttons. A press on either button posts its answer through the
 * parent fragment manager.
 */
package com.brarato.brarato2.offline.alcoholgate

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brarato.brarato2.R

/**
 * Asks whether the user is of legal drinking age before leaflets with alcohol offers are shown. The
 * answer goes to the fragment result listener of [REQUEST_KEY] as the boolean [RESULT_KEY].
 */
class AlcoholGateFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Being clickable, the layout takes touches itself instead of letting them pass
            // through to views beneath it.
            isClickable = true
            setBackgroundColor(0xF0FFFFFF.toInt())
            addView(TextView(context).apply { setText(R.string.alcohol_gate_question) })
            addView(Button(context).apply {
                setText(R.string.alcohol_gate_yes)
                setOnClickListener { answer(true) }
            })
            addView(Button(context).apply {
                setText(R.string.alcohol_gate_no)
                setOnClickListener { answer(false) }
            })
        }
    }

    private fun answer(isOfAge: Boolean) {
        // Only the result is set; the fragment does not remove itself, so closing it is left to
        // the listener. Under FragmentManager rules, a result set again before a listener reads it
        // replaces the earlier one.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to isOfAge))
    }

    companion object {
        const val REQUEST_KEY = "AlcoholGateFragment_RequestKey"
        const val RESULT_KEY = "AlcoholGateFragment_ResultKey"

        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle.
         */
        fun newInstance() = AlcoholGateFragment()
    }
}
