package filter

/**
 * Keeps only the digits of typed text, dropping spaces and other formatting characters.
 */
class InputTextFilter {
    fun filter(text: String): String = text.filter { it.isDigit() }
}
