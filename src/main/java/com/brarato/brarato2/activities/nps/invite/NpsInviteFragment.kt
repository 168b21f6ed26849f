/*
 * Invite step of the NPS flow, built as a passive MVP view. onAttach injects the presenter and
 * finds the NpsListener; onCreateView inflates the binding; onViewCreated restores presenter state
 * and attaches the view; onDestroyView detaches it. A dismiss click goes to the presenter, which
 * calls back onInviteDismissed to forward to the listener. launchShareIntent starts the share
 * screen, and its return reaches the presenter through onShareCompleted.
 */
package com.brarato.brarato2.activities.nps.invite

import npsflow.NpsListener
import npsinvite.NpsInvitePresenter
import npsinvite.NpsInviteView
import fragments.FragmentFinder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FragmentNpsInviteBinding
import app.di.ComponentProvider
import javax.inject.Inject
import base.BaseMvpFragment
import resources.R
import share.ShareIntentFactory

class NpsInviteFragment :
    BaseMvpFragment(),
    NpsInviteView {

    @Inject
    lateinit var presenter: NpsInvitePresenter

    private lateinit var listener: NpsListener
    /**
     * Non-null only from onCreateView to onDestroyView; reading binding outside that window throws
     * from requireNotNull.
     */
    private var bindingOrNull: FragmentNpsInviteBinding? = null
    private val binding get() = requireNotNull(bindingOrNull)

    /**
     * Registered at construction because result launchers must exist before the fragment starts.
     * The callback ignores the result code, so a cancelled share also counts as completed.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        presenter.onShareCompleted()
    }

    override fun bindTexts() {
        with(binding) {
            titleText.setText(R.string.nps_invite_title)
            bodyText.text = getFormattedString(R.string.nps_invite_body)
            actionButton.text = getFormattedString(R.string.nps_invite_dismiss_button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored before attachView so the presenter already holds its saved values when
        // it first drives the view.
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onInviteDismissed() {
        listener.onInviteDismissed()
    }

    override fun launchShareIntent() {
        activityLauncher.launch(ShareIntentFactory.create(requireContext()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so presenter is set before onCreateView's click handler or
        // onViewCreated can use it.
        ComponentProvider.get(this).injectInvite(this)
        listener = FragmentFinder.find(this, NpsListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = FragmentNpsInviteBinding.inflate(inflater, container, false)
        binding.actionButton.setOnClickListener { presenter.onDismissClicked() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the binding is cleared so later view callbacks do not
        // reach a released layout.
        presenter.detachView()
        bindingOrNull = null
    }

    companion object {
        fun newInstance() = NpsInviteFragment()
    }

    /**
     * Fills the resource's format argument with the shop name. A template such as "Invite friends
     * to %s" gets shop_name in its single slot.
     */
    private fun getFormattedString(resId: Int) = getString(resId, getString(R.string.shop_name))
}
