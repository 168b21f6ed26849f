/*
 * Shows the signed-in user's name and a sign-out button. Confirming sign-out calls the view model,
 * which removes the user's data and emits a one-off event. Those events go to eventHandler along
 * with navigator. Callers open the screen through Contract, which turns the returned
 * ACCOUNT_EVENT_KEY extra back into an AccountEvent.
 */
package com.brarato.brarato2.activities.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountEvent
import base.BaseActivity
import com.brarato.brarato2.R
import injection.ActivityInjector
import javax.inject.Inject
import launcher.EditProfileLauncher
import navigation.EditProfileNavigator
import profileevents.ProfileEventHandler

/** The signed-in user's profile: their name and signing out, whose result the profile screen reads. */
class EditProfileActivity : BaseActivity() {

    /** Opens the screen; its result is what happened to the account there (a sign-out), null when nothing did. */
    class Contract : ActivityResultContract<Unit, AccountEvent?>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, EditProfileActivity::class.java)

        /**
         * Null unless the result is RESULT_OK and carries the extra. An extra that is not an
         * AccountEvent name makes valueOf throw.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): AccountEvent? =
            intent?.getStringExtra(ACCOUNT_EVENT_KEY)?.takeIf { resultCode == Activity.RESULT_OK }?.let(AccountEvent::valueOf)
    }

    @Inject
    lateinit var launcher: EditProfileLauncher

    @Inject
    lateinit var navigator: EditProfileNavigator

    @Inject
    lateinit var eventHandler: ProfileEventHandler

    @Inject
    lateinit var factory: EditProfileViewModel.Factory

    /**
     * Ignores modelClass and always returns factory.create(), so it serves only
     * EditProfileViewModel. viewModels keeps that instance across recreation.
     */
    private val viewModel by viewModels<EditProfileViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create() as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so that factory and the other fields are set before
        // viewModel is first used.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_profile)
        setTitle(R.string.edit_profile_title)
        val username = requireViewById<TextView>(R.id.edit_profile_username)
        viewModel.username.observe(this) { username.text = it }
        requireViewById<TextView>(R.id.edit_profile_sign_out).setOnClickListener {
            // The confirmation's callback is onSignOutConfirmed, so data is removed only after the
            // user agrees.
            launcher.launchSignOutConfirmation(supportFragmentManager, viewModel::onSignOutConfirmed)
        }
        viewModel.events.observe(this) { eventHandler.handle(this, it, navigator) }
    }

    companion object {
        const val ACCOUNT_EVENT_KEY = "accountEvent"
    }
}
