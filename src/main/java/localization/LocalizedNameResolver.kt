package localization

/** Picks a name's text in a language from the texts by language code. */
object LocalizedNameResolver {
    fun resolve(name: Map<String, String>, language: String): String = name[language] ?: name.values.firstOrNull().orEmpty()
}
