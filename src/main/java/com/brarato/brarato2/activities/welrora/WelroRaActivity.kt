package com.brarato.brarato2.activities.welrora

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The recently seen leaflets (WelroRa) screen.
 * The tree holds no working screen for it yet, so it is the plainest activity the callers' start needs.
 */
class WelroRaActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelroRaActivity::class.java))
        }
    }
}
