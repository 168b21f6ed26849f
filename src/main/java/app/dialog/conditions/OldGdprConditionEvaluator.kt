package app.dialog.conditions

import android.content.Context
import app.consent.getConsentInformation
import app.consent2.GdprFlowChecker
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.google.android.ump.ConsentInformation

class OldGdprConditionEvaluator(
    private val oldGdprAcceptedAndShowCmpIfOldGdprAcceptedModeEvaluator: GdprFlowChecker,
    private val context: Context
) : BooleanConditionEvaluator2 {

    private fun isGdprConsentRequired(): Boolean {
        return getConsentInformation(context).consentStatus == ConsentInformation.ConsentStatus.REQUIRED
    }

    private fun isOldGdprAccepted(): Boolean {
        return oldGdprAcceptedAndShowCmpIfOldGdprAcceptedModeEvaluator.isGdprFlowRequired()
    }

    /**
     * When isGdprFlowRequired() is true, the consent status is not queried and the result is just
     * the condition value. Otherwise the value must match whether UMP reports consent as REQUIRED.
     */
    override fun evaluate(condition: BooleanCheckCondition): Boolean = when {
        isOldGdprAccepted() -> condition.value
        else -> condition.value == isGdprConsentRequired()
    }
}
