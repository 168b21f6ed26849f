/*
 * A bare exception type with no message or cause of its own.
 */
package com.brarato.brarato2.offline.utils.exceptions

class SplashScreenTimeoutException : Exception()
