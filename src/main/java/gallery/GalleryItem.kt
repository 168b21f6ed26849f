package gallery

import android.os.Parcelable

/** One page of a saved-pages gallery: a leaflet page or an image product read from the device. */
interface GalleryItem : Parcelable
