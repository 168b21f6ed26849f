/*
 * No message or cause is set; only the exception type matters.
 */
package com.brarato.brarato2.utils.fabric

class NoDefaultShoppingListException : Exception()
