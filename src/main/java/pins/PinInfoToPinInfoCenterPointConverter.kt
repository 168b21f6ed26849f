package pins

import android.graphics.PointF
import com.brarato.brarato2.views.pins.PinInfo

/** A pin as the centre point of the product area it marks. */
class PinInfoToPinInfoCenterPointConverter {
    fun convert(pin: PinInfo): PointF = PointF(pin.rect.centerX(), pin.rect.centerY())
}
