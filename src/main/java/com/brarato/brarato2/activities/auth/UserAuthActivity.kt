package com.brarato.brarato2.activities.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountState

/**
 * The sign-in and registration screen. The tree holds no working screen for it yet, so it is the
 * plainest activity its callers' result contract needs.
 */
class UserAuthActivity : AppCompatActivity() {

    /** Opens the screen; its result is how the account stands afterwards, null when the user left without one. */
    class Contract : ActivityResultContract<Unit, AccountState?>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, UserAuthActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): AccountState? =
            intent?.getStringExtra(ACCOUNT_STATE_KEY)?.takeIf { resultCode == Activity.RESULT_OK }?.let(AccountState::valueOf)
    }

    companion object {
        const val ACCOUNT_STATE_KEY = "accountState"
    }
}
