/*
 * Builds a Snackbar2 in the given container. Its content view is inflated from
 * SnackbarLayouts.contentLayout into the content root that Snackbar2 supplies, and its
 * two-argument callback is left empty.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.snackbar

import android.view.View
import android.view.ViewGroup
import app.livedata.SnackbarViewInflater
import layouts.SnackbarLayouts
import snackbar.ChallengeSnackbarCreator as SnackbarCreator
import snackbar.Snackbar2

class AddedChallengeReceiptSnackbarCreator : SnackbarCreator {

    override fun createSnackbar(container: ViewGroup): Snackbar2 = Snackbar2(
        container,
        0,
        { contentRoot -> inflateView(contentRoot) },
        { _, _ -> },
    )

    private fun inflateView(contentRoot: ViewGroup): View =
        SnackbarViewInflater.inflate(contentRoot, SnackbarLayouts.contentLayout, true)
}
