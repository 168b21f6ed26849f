/*
 * Exception that puts the attempt count in its message and keeps the failure.
 */
package com.brarato.brarato2.utils.fabric

class GdprConsentSendException(
    attempts: Int,
    throwable: Throwable
) : Exception(
    "Gdpr consent send failed after $attempts attempts",
    throwable
)
