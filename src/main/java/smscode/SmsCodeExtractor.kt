package smscode

/**
 * Extractor wiadomości tekstowych do kodu SMS
 */
class SmsCodeExtractor {

    /**
     * Returns the first six digits in a row, or null. A longer run of digits yields its first six.
     */
    fun extractCode(sms: String): String? = sixDigitPattern.find(sms)?.value

    companion object {
        private val sixDigitPattern = "\\d{6}".toRegex()
    }
}
