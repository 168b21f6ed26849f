package offers

import android.graphics.PointF
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

/** Finds the page offer whose area holds a point (both in fractions of the page); the first such offer in list order. */
class PrideBexProvider {
    fun getPrideBex(point: PointF, offers: List<UniversalProductOffer>?): UniversalProductOffer? =
        offers?.firstOrNull { with(it.area) { point.x in left..right && point.y in top..bottom } }
}
