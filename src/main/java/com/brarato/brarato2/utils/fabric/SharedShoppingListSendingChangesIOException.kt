/*
 * Wraps a cause without its own message, so the cause's text is shown.
 */
package com.brarato.brarato2.utils.fabric

class SharedShoppingListSendingChangesIOException(cause: Throwable) : Exception(cause)
