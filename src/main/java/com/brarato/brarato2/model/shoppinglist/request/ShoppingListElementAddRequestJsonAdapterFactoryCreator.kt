/*
 * Builds the polymorphic JSON adapter factory for ShoppingListElementAddRequest, which maps each
 * concrete request class to a numeric label stored under the add_request_type key.
 */
package com.brarato.brarato2.model.shoppinglist.request

import jsonfactory.TypeLabelJsonAdapterFactory

class ShoppingListElementAddRequestJsonAdapterFactoryCreator {
    // Each request subtype is tagged with a numeric label under ADD_REQUEST_TYPE.
    fun factoryCreator(): TypeLabelJsonAdapterFactory<ShoppingListElementAddRequest> =
        TypeLabelJsonAdapterFactory
            .Companion
            .of(ShoppingListElementAddRequest::class.java, ADD_REQUEST_TYPE)
            .withSubtype(LeafletStandardProductAddRequest::class.java, 1L)
            .withSubtype(ImageProductAddRequest::class.java, 3L)
            .withSubtype(BrateLorAddRequest::class.java, 4L)
            .withSubtype(SimpleProductAddRequest::class.java, 5L)
            .withSubtype(LeafletPageAddRequest::class.java, 6L)
            .withSubtype(LeafletImageProductAddRequest::class.java, 7L)
            .withSubtype(LeafletUniversalProductOfferAddRequest::class.java, 10L)

    private companion object {
        // Changing this key name or any subtype label means that JSON written with the old value
        // no longer maps to the same class.
        private const val ADD_REQUEST_TYPE = "add_request_type"
    }
}
