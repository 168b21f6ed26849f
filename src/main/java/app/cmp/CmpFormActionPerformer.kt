package app.cmp

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Asks for the consent information and shows the consent form (written from its callers: the CMP check on
 * each started activity and ConsentFormController, which implements it). The error callback runs when the
 * form could not be shown.
 */
interface CmpFormActionPerformer {
    fun showConsentFormIfRequired(activity: AppCompatActivity)

    fun showConsentFormWithErrorCallback(activity: AppCompatActivity, onErrorCallback: () -> Unit = {})

    suspend fun requestConsentInfoUpdate(activity: Activity, onStatus: (CmpConsentInfoStatus) -> Unit)
}
