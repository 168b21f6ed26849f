package com.brarato.brarato2.fragments.productdetails.offer

/** The offer's leaflet or shop is not known, so no shopping list request can be built for it. */
class CreateProductOfferDetailsAddToShoppingListException : Exception()
