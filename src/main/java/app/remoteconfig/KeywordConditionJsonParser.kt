package app.remoteconfig

import com.brarato.featureflags.remoteconfig.KeywordCondition
import com.squareup.moshi.Moshi

class KeywordConditionJsonParser(private val moshi: Moshi) {
    // Malformed JSON yields null instead of an exception
    fun parse(json: String) = try {
        moshi.adapter(KeywordCondition::class.java).fromJson(json)
    } catch (e: Exception) {
        null
    }
}
