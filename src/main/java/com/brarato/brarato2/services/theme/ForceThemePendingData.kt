package com.brarato.brarato2.services.theme

import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.api.model.skin.ForcedThemeDialogProperties

/** A skin the server forces, kept until it is applied: the theme and the dialog that announces it. */
data class ForceThemePendingData(
    val themeInfo: ThemeInfoWithProperties,
    val skinChangeDialogProperties: ForcedThemeDialogProperties,
)
