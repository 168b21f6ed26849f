package converters

import converter.Converter

/** Leaflet ids as the comma-separated string the preferences keep: [3, 7] gives "3,7". */
class NewLeafletIdsToStringConverter : Converter<List<Long>, String> {
    override fun convert(input: List<Long>): String = input.joinToString(",")
}
