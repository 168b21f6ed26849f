package product

/** A product picked on a leaflet page, offered for adding to the shopping list. */
class ProductDetails
