package imageproduct

import android.net.Uri

/** What a leaflet page's "add to shopping list" link carries: the product's name, picture and category. */
data class ImageProductAddDeeplinkData(val name: String, val imageUrl: String, val categoryId: Long?)

/** Recognizes and reads a leaflet page's link that adds an image product to the shopping list. */
class ImageProductAddDeeplinkResolver {
    fun isImageProductAddDeeplink(link: String): Boolean = Uri.parse(link).path == PATH

    /** Name and image are required; a missing or non-numeric category gives none. */
    fun parse(link: String): ImageProductAddDeeplinkData? {
        val uri = Uri.parse(link)
        return ImageProductAddDeeplinkData(
            name = uri.getQueryParameter("name") ?: return null,
            imageUrl = uri.getQueryParameter("imageUrl") ?: return null,
            categoryId = uri.getQueryParameter("categoryId")?.toLongOrNull()
        )
    }

    private companion object {
        const val PATH = "/shoppinglist/product/imageProductAdd"
    }
}
