/*
 * Rebuilds an API Shop from its stored ShopEntity row, field by field.
 */
package shopentities

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.brand.TimelyMessage
import com.brarato.api.model.common.Image
import com.brarato.brarato.data.database.model.brand.ShopEntity

/** A timely message is stored only with its title. */
class ShopFromEntityConverter {
    /**
     * Arguments are positional, so their order must match Shop's constructor; a null title drops
     * any stored subtitle too, giving no timely message.
     */
    fun convert(entity: ShopEntity) = Shop(
        entity.id, entity.name, Image(entity.logoUri), entity.rank, entity.hidden, entity.leaflets,
        entity.programmaticAdsEnabled, entity.timelyMessageTitle?.let { TimelyMessage(it, entity.timelyMessageSubtitle) },
    )
}
