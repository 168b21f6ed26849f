package phraseconverter

import com.brarato.api.model.common.LanguageVariantText
import com.brarato.api.model.dortabex.ProposedPhraseDto
import converter.Converter
import language.UserLanguageProvider
import phrases.ProposedPhrase

/** A phrase the server proposes, its keyword in the user's language (else the first name it has). */
class ProposedPhraseDtoConverter(private val userLanguageProvider: UserLanguageProvider) : Converter<ProposedPhraseDto, ProposedPhrase> {
    override fun convert(dto: ProposedPhraseDto): ProposedPhrase =
        ProposedPhrase(dto.uuid, keyword(dto.name, userLanguageProvider.getLanguage()), dto.categoryIds)

    private fun keyword(name: LanguageVariantText, language: String): String {
        val byCode = mapOf("pl" to name.pl, "ro" to name.ro, "uk" to name.ua, "ru" to name.ru)
        return byCode[language] ?: byCode.values.firstNotNullOfOrNull { it }.orEmpty()
    }
}
