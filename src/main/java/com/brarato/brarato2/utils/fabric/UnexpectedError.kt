/*
 * Wraps any throwable as its cause; the message is the cause's toString.
 */
package com.brarato.brarato2.utils.fabric

class UnexpectedError(cause: Throwable) : Exception(cause)
