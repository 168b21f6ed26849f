package com.brarato.brarato.themes

import theme.ThemeDefinition

/**
 * A screen drawn in the current skin: what the fragments it hosts read the skin from. Every
 * screen is one (base.BaseActivity implements it); the subclass injects [appTheme].
 */
interface ThemedActivity {
    val appTheme: ThemeDefinition
}
