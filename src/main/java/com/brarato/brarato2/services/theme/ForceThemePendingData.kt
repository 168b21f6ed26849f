package com.brarato.brarato2.services.theme

import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.api.model.skin.ForcedThemeDialogProperties

/** A theme the server forces, kept until it is applied, with the dialog that announces it. */
data class ForceThemePendingData(
    val themeInfo: ThemeInfoWithProperties,
    val skinChangeDialogProperties: ForcedThemeDialogProperties,
)
