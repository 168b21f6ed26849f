/*
 * Data-class exception wrapping a cause; equality compares only that cause.
 */
package com.brarato.brarato2.utils.fabric

data class NotificationDataFetchWorkerException(override val cause: Throwable) : Exception(cause)
