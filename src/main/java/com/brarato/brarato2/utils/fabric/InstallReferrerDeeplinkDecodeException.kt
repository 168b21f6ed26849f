/*
 * Exception whose message puts the given deeplink url after a fixed label.
 */
package com.brarato.brarato2.utils.fabric

class InstallReferrerDeeplinkDecodeException(deeplinkUrl: String) :
    Exception("Install referrer deeplink url: $deeplinkUrl")
