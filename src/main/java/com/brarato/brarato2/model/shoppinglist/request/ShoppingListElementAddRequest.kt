package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcelable

/**
 * A request to add one element to a shopping list; it is kept as JSON until sent, with its
 * subtype under the numeric "add_request_type" label.
 */
sealed class ShoppingListElementAddRequest : Parcelable
