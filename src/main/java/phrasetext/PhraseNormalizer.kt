package phrasetext

import com.brarato.api.model.common.LanguageVariantText

/** An observed phrase's name as text in the given language (else its first name), as proposals carry it. */
object PhraseNormalizer {
    fun normalize(name: LanguageVariantText, language: String): String {
        val byCode = mapOf("pl" to name.pl, "ro" to name.ro, "uk" to name.ua, "ru" to name.ru)
        return byCode[language] ?: byCode.values.firstNotNullOfOrNull { it }.orEmpty()
    }
}
