package app.remoteconfig

import converter.Converter

/** Splits a comma-separated value into its trimmed, non-empty items: "a, b,,c" gives [a, b, c]. */
class StringToListConverter : Converter<String, List<String>> {
    override fun convert(input: String): List<String> = input.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    companion object
}
