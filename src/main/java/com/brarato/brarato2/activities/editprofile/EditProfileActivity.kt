package com.brarato.brarato2.activities.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountEvent

/**
 * The profile editing screen. The tree holds no working screen for it yet, so it is the plainest
 * activity its callers' result contract needs.
 */
class EditProfileActivity : AppCompatActivity() {

    /** Opens the screen; its result is what happened to the account there (a sign-out), null when nothing did. */
    class Contract : ActivityResultContract<Unit, AccountEvent?>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, EditProfileActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): AccountEvent? =
            intent?.getStringExtra(ACCOUNT_EVENT_KEY)?.takeIf { resultCode == Activity.RESULT_OK }?.let(AccountEvent::valueOf)
    }

    companion object {
        const val ACCOUNT_EVENT_KEY = "accountEvent"
    }
}
