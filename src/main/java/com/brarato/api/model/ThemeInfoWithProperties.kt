package com.brarato.api.model

import com.brarato.api.model.skin.Skin
import com.brarato.api.model.skin.SkinProperties
import com.brarato.api.model.skin.base.BaseSkinInfo

/** A skin's id, version and time window with its details: what the app applies and stores as its theme. */
data class ThemeInfoWithProperties(
    val baseInfo: BaseSkinInfo,
    val properties: SkinProperties,
) {
    val id: Long get() = baseInfo.id

    val details: Skin get() = properties.details
}
