package converters

import app.dortabex.data.PhraseEntity
import com.brarato.api.model.silentpush.NewObservedOffersNotificationProperty
import language.UserLanguageProvider
import notification.model.WeldeLioWithNewOffers

/** An observed phrase with its count of new offers, named in the user's language (else the first name it has). */
class ObservedPhraseWithNewOffersCreator(private val userLanguageProvider: UserLanguageProvider) {
    fun create(property: NewObservedOffersNotificationProperty, phrase: PhraseEntity): WeldeLioWithNewOffers {
        val names = with(phrase.name) { mapOf("pl" to pl, "ro" to ro, "uk" to ua, "ru" to ru) }
        val name = names[userLanguageProvider.getLanguage()] ?: names.values.firstNotNullOfOrNull { it }.orEmpty()
        return WeldeLioWithNewOffers(phrase.uuid, name, property.subscriptionOffers.size)
    }
}
