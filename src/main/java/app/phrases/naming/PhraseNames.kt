package app.phrases.naming

import com.brarato.api.model.common.LanguageVariantText

/** A phrase's name in the given language code, else the first name it has. */
fun forName(name: LanguageVariantText, language: String): String {
    val byCode = mapOf("pl" to name.pl, "ro" to name.ro, "uk" to name.ua, "ru" to name.ru)
    return byCode[language] ?: byCode.values.firstNotNullOfOrNull { it }.orEmpty()
}
