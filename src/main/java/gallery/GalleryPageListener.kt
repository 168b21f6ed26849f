package gallery

/** A page fragment of the saved-pages gallery (a leaflet page read from the device). */
interface GalleryPageListener
