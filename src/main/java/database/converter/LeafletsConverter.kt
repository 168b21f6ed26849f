package database.converter

import androidx.room.ProvidedTypeConverter

/**
 * Room type converter of the brand table's leaflet list, handed to the builder as an instance.
 */
@ProvidedTypeConverter
class LeafletsConverter(private val serializer: LeafletsSerializer)
