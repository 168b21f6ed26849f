/*
 * Data-class exception wrapping a cause; its message is the cause's toString.
 */
package com.brarato.brarato2.utils.fabric

data class FeedCouldNotBeLoadedException(override val cause: Throwable) : Exception(cause)
