/*
 * Drives the consent flow through the User Messaging Platform SDK. requestConsentInfoUpdate
 * reports Loading first and clears the SDK's stored consent when GDPR does not apply. It then
 * reports Success, carrying whether consent is still REQUIRED, or Failure.
 * showConsentFormIfRequired opens the form only after storage records a successful update. When
 * the form closes without error, applyFormResult passes the accept decision on to the result
 * handler.
 */
package app.consent2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.cmp.CmpConsentInfoStatus
import app.cmp.CmpConsentInfoStatusStorage
import app.cmp.CmpFormActionPerformer
import gdpr.GdprDecisionProvider
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import logging.Logger

class ConsentFormController(
    private val gdprDecisionProvider: GdprDecisionProvider,
    private val cmpAcceptedEvaluator: ConsentEligibility,
    private val cmpConsentInfoStatusStorage: CmpConsentInfoStatusStorage,
    private val cmpFormResultHandler: GdprConsentManager
) : CmpFormActionPerformer {

    /**
     * A form error leaves the decision untouched. Otherwise the form counts as accepted only when
     * the status is OBTAINED and shouldShowConsent is true; OBTAINED with false gives false.
     */
    private fun applyFormResult(formError: FormError?, consentInformation: ConsentInformation) {
        if (formError != null) return
        val formAccepted = consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED && cmpAcceptedEvaluator.shouldShowConsent()
        cmpFormResultHandler.applyConsentDecision(formAccepted)
    }

    override fun showConsentFormIfRequired(activity: AppCompatActivity) {
        if (cmpConsentInfoStatusStorage.isConsentInfoUpdateSuccessful().not()) return
        showConsentFormWithErrorCallback(activity)
    }

    override fun showConsentFormWithErrorCallback(activity: AppCompatActivity, onErrorCallback: () -> Unit) {
        Logger.logConsentFormStarted()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // With no form available nothing is shown and only the finish is logged, so the start log
        // is still followed by a finish log.
        if (consentInformation.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                { consentForm ->
                    consentForm.show(activity) { formError ->
                        applyFormResult(formError, consentInformation)
                        Logger.logConsentFormFinished()
                        // Only a show error triggers the callback. A load failure is logged on the
                        // branch below and goes no further.
                        if (formError != null) {
                            onErrorCallback()
                        }
                    }
                },
                {
                    Logger.logConsentFormFinished()
                }
            )
        } else {
            Logger.logConsentFormFinished()
        }
    }

    /**
     * The suspend call returns once the request is sent. The final status arrives later through
     * onStatus from the SDK callbacks.
     */
    override suspend fun requestConsentInfoUpdate(activity: Activity, onStatus: (CmpConsentInfoStatus) -> Unit) {
        onStatus(CmpConsentInfoStatus.Loading)
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        if (gdprDecisionProvider.isGdprApplicable().not()) {
            consentInformation.reset()
        }

        // Every request marks the user as not under the age of consent.
        val consentRequestParameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            {
                // Success carries the status the update gave.
                onStatus(CmpConsentInfoStatus.Success(consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED))
            },
            {
                onStatus(CmpConsentInfoStatus.Failure)
            }
        )
    }
}
