package app.database.entity

import Ti.DataStorage
import com.brarato.brarato2.views.pins.PinInfo

/** A product of a shopping list marked on a saved leaflet page: its list entry's id, the entry, its pin and whether it is bought. */
interface ProductEntity {
    val id: Long
    val listEntry: DataStorage
    val pin: PinInfo
    var checked: Boolean

    fun isChecked(): Boolean = checked
}
