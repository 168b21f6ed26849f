package com.brarato.brarato2.activities.location.ui.search

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The content location search screen.
 * The tree holds no working screen for it yet, so it is the plainest activity the callers' start needs.
 */
class SearchContentLocationActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SearchContentLocationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
