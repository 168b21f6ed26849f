package com.brarato.brarato.themes

import android.os.Bundle
import base.BaseActivity

/**
 * A themed screen without the toolbar: its content (e.g. its fragments) draws its own top bar, so
 * its window takes the skin's background. The subclass injects [appTheme] before calling super.onCreate.
 */
abstract class NoToolbarThemedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(appTheme.backgroundColor())
        supportActionBar?.hide()
    }
}
