package com.brarato.brarato2.activities.dortabex.results

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import deeplink.ActivitySourceIntents

/**
 * One observed phrase's results, opened with the phrase and the source it was opened from.
 * The tree holds no working screen for it yet, so it is the plainest activity the callers' start needs.
 */
class DortaBexResultActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, phraseName: String, phraseUuid: String, source: ActivitySource?) {
            val intent = Intent(context, DortaBexResultActivity::class.java)
                .putExtra("phrase_name", phraseName)
                .putExtra("phrase_uuid", phraseUuid)
            ActivitySourceIntents.putActivitySource(intent, source)
            context.startActivity(intent)
        }
    }
}
