package language

/** Gives the language code the user reads the app in. */
fun interface UserLanguageProvider {
    fun getLanguage(): String
}
