package com.brarato.api.model.skin.base

/** The server's word on the app's current skin: its newest version, whether it was removed, a skin to force. */
data class ThemeStatus(
    val actualSkinInfo: BaseSkinInfo?,
    val isActualSkinRemoved: Boolean,
    val forcedSkinInfo: BaseSkinInfo?,
)
