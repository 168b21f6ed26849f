package gallerypages

/** A gallery page fragment that shows an ad instead of a leaflet page. */
interface AdPage
