/*
 * Wraps the given cause; with no message of its own, it shows the cause's toString.
 */
package com.brarato.brarato2.utils.fabric

class SharedShoppingListReceivingChangesException(cause: Throwable) : Exception(cause)
