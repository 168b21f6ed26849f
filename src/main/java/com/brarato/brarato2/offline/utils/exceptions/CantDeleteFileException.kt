/*
 * Exception data class that wraps another throwable, compared by its cause.
 */
package com.brarato.brarato2.offline.utils.exceptions

data class CantDeleteFileException(override val cause: Throwable) : Exception(cause)
