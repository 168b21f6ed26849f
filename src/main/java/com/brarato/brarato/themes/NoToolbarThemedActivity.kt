package com.brarato.brarato.themes

import android.os.Bundle

/**
 * A themed screen without the toolbar: its content (e.g. its fragments) draws its own top bar.
 */
abstract class NoToolbarThemedActivity : ThemedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
    }
}
