/*
 * Data-class exception with the push id as message and the given cause; equality compares both.
 */
package com.brarato.brarato2.utils.fabric

data class SendClickedNotificationException(
    override val cause: Throwable,
    private val pushId: String
) : Exception(
    pushId,
    cause
)
