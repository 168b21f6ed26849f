/*
 * No message or cause; callers can recognize it only by its class.
 */
package com.brarato.brarato2.utils.webview

class BrandLiftWebViewNotLoadedException : Exception()
