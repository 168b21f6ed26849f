package language

import app.remoteconfig.LanguageVariant

/** Gives the language code the user reads the app in. */
fun interface UserLanguageProvider {
    fun getLanguage(): String
}

/** The user's language as a remote-config language variant; ROMANIA when the language has none. */
fun UserLanguageProvider.languageVariant(): LanguageVariant =
    LanguageVariant.entries.firstOrNull { it.code == getLanguage() } ?: LanguageVariant.ROMANIA
