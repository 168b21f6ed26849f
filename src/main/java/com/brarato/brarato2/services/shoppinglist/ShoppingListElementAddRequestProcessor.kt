package com.brarato.brarato2.services.shoppinglist

/**
 * Puts the element of a stored add request (table shopping_list_element_add_request) on its list and
 * removes the request (ShoppingListElementAddRequestProcessorImpl).
 */
interface ShoppingListElementAddRequestProcessor {
    suspend fun process(elementId: Long)
}
