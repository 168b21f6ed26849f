package brandmodel

import com.brarato.api.model.brand.CoilResource
import com.brarato.api.model.brand.IdWithNameAndLogoCoilResource

/** A brand as the favourites screen lists it. */
class FavouriteShop(
    override val id: Long,
    override val name: String,
    val isFavourite: Boolean,
    val isSelected: Boolean,
    override val logo: CoilResource,
) : IdWithNameAndLogoCoilResource
