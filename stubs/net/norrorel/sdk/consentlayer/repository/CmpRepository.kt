// Stand-in for the consent layer SDK's repository (net.norrorel.sdk, not served; see CmpConsent): keeps the
// consent and its metadata under the keys the tree's PreferenceMigrator names (CMP_UserConsent,
// CMP_ConsentString, CMP_ConsentLastUpdated, CMP_MetaKeys, CMP_ConsentDryCheckLastUpdated,
// CMP_ConsentDryCheckStatus; CMP_ConsentString is the earlier SDK's consent string, only read); dates are kept
// as epoch milliseconds. The context arguments are the SDK's
// signature; the storage given at construction is used.
package net.norrorel.sdk.consentlayer.repository

import android.content.Context
import androidx.core.content.edit
import java.util.Date
import net.norrorel.sdk.consentlayer.model.CmpConsent
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpMetadata

class CmpRepository(storageProvider: CmpStorageProvider) {
    private val preferences = storageProvider.preferences

    val cmpConsentDTO: CmpConsent?
        get() = preferences.getString(CONSENT, null)?.let { runCatching { CmpConsent.b(it) }.getOrNull() }

    val v1ConsentString: String
        get() = preferences.getString(CONSENT_STRING, null) ?: ""

    var lastRequested: Date?
        get() = date(LAST_REQUESTED)
        set(value) = preferences.edit { putString(LAST_REQUESTED, value?.time?.toString()) }

    fun getLastCheckApiUpdate(context: Context): Date? = date(CHECK_LAST_UPDATE)

    fun setCheckApiResponse(context: Context, response: Boolean) = preferences.edit { putBoolean(CHECK_STATUS, response) }

    fun setCheckApiLastUpdate(context: Context) = preferences.edit { putString(CHECK_LAST_UPDATE, Date().time.toString()) }

    fun persistConsent(consent: CmpConsent): Boolean =
        preferences.edit().putString(CONSENT, consent.json).commit()

    /** The metadata names, comma separated; each value is kept under its own name. */
    fun saveConsentDescriptionKeys(metadata: List<CmpMetadata>) = preferences.edit { putString(META_KEYS, metadata.joinToString(",") { it.name }) }

    fun saveDescriptionFields(metadata: List<CmpMetadata>) = preferences.edit { metadata.forEach { putString(it.name, it.value) } }

    fun removeCmpConsentDTO() = preferences.edit { remove(CONSENT) }

    fun removeMetadata() = preferences.edit {
        preferences.getString(META_KEYS, null)?.split(",")?.filter { it.isNotEmpty() }?.forEach { remove(it) }
        remove(META_KEYS)
    }

    /** Drops the dates and the check-API answer; the consent and metadata have their own removers. */
    fun reset() = preferences.edit { remove(LAST_REQUESTED); remove(CHECK_LAST_UPDATE); remove(CHECK_STATUS) }

    private fun date(key: String): Date? = preferences.getString(key, null)?.toLongOrNull()?.let(::Date)

    private companion object {
        const val CONSENT = "CMP_UserConsent"
        const val CONSENT_STRING = "CMP_ConsentString"
        const val LAST_REQUESTED = "CMP_ConsentLastUpdated"
        const val META_KEYS = "CMP_MetaKeys"
        const val CHECK_LAST_UPDATE = "CMP_ConsentDryCheckLastUpdated"
        const val CHECK_STATUS = "CMP_ConsentDryCheckStatus"
    }
}
