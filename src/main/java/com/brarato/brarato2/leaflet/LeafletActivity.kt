package com.brarato.brarato2.leaflet

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import deeplink.ActivitySourceIntents

/**
 * The leaflet viewer, opened on one leaflet with the source it was opened from. Its screen (LeafletFragment) is
 * missing, so it is the plainest activity the callers' start needs.
 */
class LeafletActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_LEAFLET_ID = "leaflet_id"

        fun start(context: Context, leafletId: Long, source: ActivitySource) {
            val intent = Intent(context, LeafletActivity::class.java)
            intent.putExtra(EXTRA_LEAFLET_ID, leafletId)
            ActivitySourceIntents.putActivitySource(intent, source)
            context.startActivity(intent)
        }
    }
}
