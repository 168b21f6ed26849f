// Stand-in for the consent layer SDK (net.norrorel.sdk, a consent-management UI SDK that no repository
// serves here), with only the members the app's consent code calls: the consent it stores, read from the
// layer's JSON ("cmpString", "regulation", "lastButtonEvent", "consentmode", "metadata" [{name, value, type}]).
// The layer is the stand-in CmpConsentLayerActivity; a consent exists once a choice there is saved.
package net.norrorel.sdk.consentlayer.model

import net.norrorel.sdk.consentlayer.model.valueObjects.CmpMetadata
import org.json.JSONException
import org.json.JSONObject

class CmpConsent(
    val cmpStringBase64Encoded: String,
    val regulation: Int,
    val lastButtonEvent: Int,
    val consentMode: Map<String, String>?,
    val metadata: List<CmpMetadata>,
    val json: String,
) {
    companion object {
        /** A consent in its reset state: nothing given. */
        @JvmStatic
        fun a(): CmpConsent = CmpConsent("", 0, 0, null, emptyList(), "{}")

        /** Reads the consent layer's JSON; malformed JSON is an IllegalArgumentException. */
        @JvmStatic
        fun b(json: String): CmpConsent = try {
            val o = JSONObject(json)
            val mode = o.optJSONObject("consentmode")?.let { m -> m.keys().asSequence().associateWith { m.getString(it) } }
            val meta = o.optJSONArray("metadata")?.let { a ->
                (0 until a.length()).map { a.getJSONObject(it).run { CmpMetadata(getString("name"), optString("value"), optString("type")) } }
            } ?: emptyList()
            CmpConsent(o.optString("cmpString"), o.optInt("regulation"), o.optInt("lastButtonEvent"), mode, meta, json)
        } catch (e: JSONException) {
            throw IllegalArgumentException(e.message, e)
        }
    }
}
