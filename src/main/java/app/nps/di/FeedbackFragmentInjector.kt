/*
 * Declares the injection entry point that supplies dependencies to a FeedbackFragment.
 */
package app.nps.di

import com.brarato.brarato2.activities.nps.feedback.FeedbackFragment

interface FeedbackFragmentInjector {
    fun inject(feedbackPresenterHolderFragment: FeedbackFragment)
}
