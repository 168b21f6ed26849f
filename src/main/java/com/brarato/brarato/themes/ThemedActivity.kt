package com.brarato.brarato.themes

import android.os.Bundle
import base.BaseActivity

/**
 * A screen drawn in the current skin: its window takes the skin's background and its toolbar the
 * skin's navigation bar. The subclass injects [appTheme] before calling super.onCreate.
 */
abstract class ThemedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(appTheme.backgroundColor())
        supportActionBar?.setBackgroundDrawable(appTheme.toolbarStyle.background)
    }
}
