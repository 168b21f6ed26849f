package pinlisteners

import com.brarato.brarato2.views.pins.LinkPinInfo
import com.brarato.brarato2.views.pins.PinInfo
import com.brarato.brarato2.views.pins.PinPhotoView

/** What a leaflet page's photo and link pin views report; x and y are fractions of the page image. */
interface PhotoPinListeners {
    interface PhotoPinListener {
        fun onPhotoPressed(pinPhotoView: PinPhotoView, x: Float, y: Float)
    }

    interface PhotoLongPressListener {
        fun onPhotoLongPressed(pinPhotoView: PinPhotoView, x: Float, y: Float)
    }

    interface PinPressListener {
        fun onPinClicked(pin: PinInfo)
    }

    interface PinLongPressListener {
        fun onPinPhotoLongPressed(photoView: PinPhotoView, pin: PinInfo)
    }

    interface LinkPinPressListener {
        fun onLinkPinPressed(linkPinInfo: LinkPinInfo)
    }
}
