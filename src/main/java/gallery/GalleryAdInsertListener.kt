package gallery

/** A page of a gallery that shows an ad insert in place of a leaflet page. */
interface GalleryAdInsertListener
