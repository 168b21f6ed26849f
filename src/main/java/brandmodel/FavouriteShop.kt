package brandmodel

import com.brarato.api.model.brand.IdWithName

/** A brand as the favourites screen lists it. */
class FavouriteShop(
    override val id: Long,
    override val name: String,
    val isFavourite: Boolean,
    val isSelected: Boolean,
) : IdWithName
