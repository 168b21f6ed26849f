/*
 * Only wraps a cause; its message therefore becomes the cause's string form.
 */
package com.brarato.brarato2.utils.fabric

class SharedShoppingListSendingChangesException(cause: Throwable) : Exception(cause)
