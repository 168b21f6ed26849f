package com.brarato.brarato2.activities.settings

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The settings screen.
 * The tree holds no working screen for it yet, so it is the plainest activity the callers' start needs.
 */
class SettingsActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
