/*
 * Property reference to Shop.id; get casts its receiver to Shop, so other types throw.
 */
package app.consent2

import com.brarato.api.model.brand.Shop
import kotlin.jvm.internal.PropertyReference1Impl

object ShopIdGetter : PropertyReference1Impl(Shop::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as Shop).id
}
