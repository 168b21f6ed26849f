package database.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.brarato.api.model.leaflet.Leaflet

/**
 * Room type converter of the brand table's leaflet list, handed to the builder as an instance.
 */
@ProvidedTypeConverter
class LeafletsConverter(private val serializer: LeafletsSerializer) {
    @TypeConverter
    fun fromLeaflets(leaflets: List<Leaflet>): String = serializer.serialize(leaflets)

    @TypeConverter
    fun toLeaflets(json: String): List<Leaflet> = serializer.deserialize(json)
}
