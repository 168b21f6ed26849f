package com.brarato.brarato2.model.deeplink

/** The schemes and hosts of the app's own links (app_shop_scheme, app_shop_authority; the manifest's link filter). */
object DeeplinkConstsCommon {
    val deeplinkSchemes = listOf("brarato")
    val deeplinkHosts = listOf("com.brarato.brarato2")
}
