package app.cmp

/** The state of the consent-info request, as the consent classes set and test it. */
sealed class CmpConsentInfoStatus {
    object Initial : CmpConsentInfoStatus()
    object Loading : CmpConsentInfoStatus()
    object Alternate : CmpConsentInfoStatus()
    object Accepted : CmpConsentInfoStatus()
    object Failure : CmpConsentInfoStatus()
    data class Success(val consentRequired: Boolean) : CmpConsentInfoStatus()
}
