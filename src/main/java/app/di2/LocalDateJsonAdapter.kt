/*
 * Converts Joda LocalDate values to and from JSON strings in ISO yyyy-MM-dd form, keeping JSON
 * null as Kotlin null both ways.
 */
package app.di2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

internal class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {
    override fun fromJson(reader: JsonReader): LocalDate? {
        // A JSON null has to be consumed with nextNull, which returns null; nextString on it would
        // throw.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val string = reader.nextString()
        // Text not in ISO date form makes parseLocalDate throw IllegalArgumentException, which is
        // not caught here.
        return ISODateTimeFormat.date()
            .parseLocalDate(string)
    }

    override fun toJson(writer: JsonWriter, date: LocalDate?) {
        if (date == null) {
            writer.nullValue()
        } else {
            writer.value(ISODateTimeFormat.date().print(date))
        }
    }
}
