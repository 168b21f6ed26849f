/*
 * Reads and writes the SMS code in a SavedStateHandle under ARG_SMS_CODE; an absent code reads as
 * empty.
 */
package smscode

import androidx.lifecycle.SavedStateHandle
import smscode.SmsCodeDefaults.ARG_SMS_CODE

/**
 * Store do przechowywania kodu SMS
 */
class SmsCodeStore(private val state: SavedStateHandle) {
    fun getSmsCode(): String = state.get<String>(ARG_SMS_CODE) ?: ""
    fun setSmsCode(value: String) = state.set(ARG_SMS_CODE, value)
}
