/*
 * Opens the right screen when a notification is tapped. onCreate injects dependencies, subscribes
 * to four view model events, and then hands the launching intent to the view model, which decides
 * where to go. Each event either starts the main, DortaBex or result activity, or finishes this
 * one. The companion builds the notification intents, tagging each with a push id and a
 * notification type.
 */
package com.brarato.brarato2.activities.dortabex.results.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.dortabex.NotificationType
import app.dortabex.OpenDortaBexResultActivity
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.dortabex.results.DortaBexResultActivity
import dagger.android.AndroidInjection
import deeplink.ActivitySourceIntents
import viewmodel.ObservedPhrasesViewModel
import com.brarato.brarato.notifications.monitoring.NotificationClickActivity

class DortaBexDeeplinkActivity : NotificationClickActivity() {

    /**
     * Lazy, so the source is read from the launching intent on first use; it is null when the
     * intent carries no source.
     */
    private val activitySource by lazy { create(this) }

    /**
     * Set by AndroidInjection.inject; the viewModels delegate reads it on first access, so
     * touching viewModel earlier throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ObservedPhrasesViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before observeViewModel, whose first viewModel access creates the
        // view model through this factory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Observers are attached before handleIntent runs, so the events it posts reach this
        // activity.
        observeViewModel()
        viewModel.handleIntent(intent)
    }

    private fun observeViewModel() {
        viewModel.navigateToResults.observe(this) {
            navigateToResults(it)
        }
        viewModel.navigateToMain.observe(this) {
            navigateToMain()
        }
        viewModel.navigateToDortaBex.observe(this) {
            navigateToDortaBex()
        }
        // The navigation observers do not close this activity themselves; only finishEvent does.
        viewModel.finishEvent.observe(this) {
            finish()
        }
    }

    private fun navigateToMain() {
        launchMainActivity()
    }

    private fun navigateToDortaBex() {
        launchDortaBexActivity()
    }

    private fun navigateToResults(phrase: OpenDortaBexResultActivity) {
        launchResultActivity(phrase)
    }

    private fun launchMainActivity() {
        MainActivity.start(this)
    }

    private fun create(context: DortaBexDeeplinkActivity): ActivitySource? =
        ActivitySourceIntents.activitySourceFrom(context.intent)

    private fun launchDortaBexActivity() {
        DortaBexActivity.start(this, activitySource)
    }

    private fun launchResultActivity(result: OpenDortaBexResultActivity) {
        // The phrase name and uuid come from the event; the source comes from this activity's own
        // intent.
        DortaBexResultActivity.start(this, result.getPhraseName(), result.getPhraseUuid(), activitySource)
    }

    companion object {

        /**
         * Has no phrase uuid and is tagged MULTIPLE_PHRASES.
         */
        fun createPushIntent(context: Context, notificationPushId: String) =
            Intent(context, DortaBexDeeplinkActivity::class.java).apply {
                putExtra("local_push_id", notificationPushId)
                putExtra("notification_type", NotificationType.MULTIPLE_PHRASES.getType())
            }

        /**
         * Adds the phrase uuid under "extra_phrase_uuid" and is tagged SINGLE_PHRASE.
         */
        fun createPhraseIntent(context: Context, phraseUuid: String, notificationPushId: String) =
            Intent(context, DortaBexDeeplinkActivity::class.java).apply {

                putExtra("extra_phrase_uuid", phraseUuid)
                putExtra("local_push_id", notificationPushId)
                putExtra("notification_type", NotificationType.SINGLE_PHRASE.getType())
            }
    }
}
