package presentation

import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import time.TimeProvider
import java.util.concurrent.TimeUnit

/** A gallery page's heading: its title, the line under it, and whether the 24h badge shows. */
data class TitleAndSubtitle(val title: String, val subtitle: String, val isHas24hBadge: Boolean)

/** The heading of a gallery page: leaflet pages get the leaflet's name below and the badge in its last day. */
class TitleAndSubtitleProvider(private val timeProvider: TimeProvider) {
    fun provide(item: SearchedPagesGalleryItem): TitleAndSubtitle {
        if (item !is SearchLeafletPageItem) return TitleAndSubtitle(item.title, "", false)
        val end = item.leaflet.endDateTimestampInSeconds?.let { TimeUnit.SECONDS.toMillis(it) }
        val left = end?.minus(timeProvider.now())
        return TitleAndSubtitle(item.baseBrandInfo.name, item.leaflet.name, left != null && left in 0..TimeUnit.DAYS.toMillis(1))
    }
}
