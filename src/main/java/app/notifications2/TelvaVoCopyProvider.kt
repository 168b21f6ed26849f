/*
 * Builds title and body text for favourite-brand leaflet notifications. Both copies use the same
 * title resource and differ only in their body.
 */
package app.notifications2

import android.content.Context
import app.R
import notification.model.NotificationCopy

class TelvaVoCopyProvider(
    private val context: Context
) {

    private fun joinBrandNames(brandNames: List<String>): String {
        // Uses the default separator of comma and space, so brands A and B become "A, B".
        return brandNames.joinToString()
    }

    fun createLeafletsCopy(brandNames: List<String>): NotificationCopy {
        val contentTitle = context.getString(R.string.text_new_leaflets_from_favourite_brands_title)
        val contentText = joinBrandNames(brandNames)
        return NotificationCopy(contentTitle, contentText)
    }

    fun createSingleBrandCopy(
        brandName: String,
        leafletsCount: Int,
    ): NotificationCopy {
        val contentTitle = context.getString(R.string.text_new_leaflets_from_favourite_brands_title)
        val contentText = brandName
        return NotificationCopy(contentTitle, contentText)
    }
}
