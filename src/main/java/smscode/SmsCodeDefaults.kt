package smscode

/**
 * Stałe dla kodu SMS
 */
object SmsCodeDefaults {
    /**
     * Key under which SmsCodeStore keeps the code in saved state.
     */
    const val ARG_SMS_CODE = "ARG_SMS_CODE"
}
