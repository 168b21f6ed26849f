package com.brarato.brarato2.activities.dortabex.add

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import dortabex.repository.PhraseRepository
import kotlinx.coroutines.launch

/**
 * Asks the user to confirm observing a phrase. The caller subscribes the phrase itself when the
 * result is Subscribed; counter is the number of phrases observed once this one is (those stored
 * on the phone, plus this one), phrase what it was asked about.
 */
class SubscribePhraseFlowActivity : ComponentActivity() {
    sealed class FlowResult {
        data class Subscribed(val counter: Int, val phrase: String) : FlowResult()
        data object Cancelled : FlowResult()
    }

    /** Input: the phrase keyword to observe. */
    class Contract : ActivityResultContract<String, FlowResult>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, SubscribePhraseFlowActivity::class.java).putExtra(EXTRA_PHRASE, input)

        override fun parseResult(resultCode: Int, intent: Intent?): FlowResult =
            if (resultCode == Activity.RESULT_OK && intent != null) {
                FlowResult.Subscribed(intent.getIntExtra(EXTRA_COUNTER, 0), intent.getStringExtra(EXTRA_PHRASE).orEmpty())
            } else {
                FlowResult.Cancelled
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra(EXTRA_PHRASE))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                lifecycleScope.launch {
                    val component = ComponentProvider.get(this@SubscribePhraseFlowActivity)
                    val observed = PhraseRepository(component.getBlixRoomDatabase().phraseDao(), component.getTimeProvider()).countPhrases()
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_COUNTER, observed + 1).putExtra(EXTRA_PHRASE, intent.getStringExtra(EXTRA_PHRASE)))
                    finish()
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    private companion object {
        const val EXTRA_PHRASE = "phrase"
        const val EXTRA_COUNTER = "counter"
    }
}
