/*
 * Hosts the two scan-receipt steps in one container. The take-photo fragment is placed on first
 * creation. showPreview swaps in the preview and keeps the take-photo step on the back stack, and
 * showTakePhoto pops back to it. The challenge id comes from the intent that start builds. Both
 * fragments cast the host to this class in onAttach to reach scanReceiptComponent, so the
 * component must exist before they attach.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.challenge.R
import app.di.ComponentProvider
import base.BaseActivity
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragment
import scanreceipt.ChallengeScanReceiptComponent

/**
 * Scans a receipt for the challenge [challengeUuid]: the take-photo step, then the preview that sends the file.
 * Its fragments inject themselves through [scanReceiptComponent].
 */
class ChallengeScanReceiptActivity : BaseActivity() {
    lateinit var scanReceiptComponent: ChallengeScanReceiptComponent

    /**
     * Read on first use. It throws IllegalArgumentException if the intent has no such extra, as
     * when the activity is started other than through start.
     */
    internal val challengeUuid: String by lazy { requireNotNull(intent.getStringExtra(CHALLENGE_UUID)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which attaches restored fragments that inject themselves through the subcomponent.
        val challengeComponent = DaggerChallengeComponent.builder().appComponent(ComponentProvider.get(this)).build()
        challengeComponent.inject(this)
        scanReceiptComponent = challengeComponent.challengeScanReceiptComponentFactory().create()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_scan_receipt)
        // Only on first creation: after recreation the fragment manager restores the shown step
        // and its back stack, and replacing here would reset the screen to the take-photo step.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.scan_receipt_container, ChallengeTakeReceiptFileFragment()).commit()
        }
    }

    fun showPreview(source: ChallengeFileSource) {
        // The back-stack entry lets both the system back button and showTakePhoto return to the
        // take-photo fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.scan_receipt_container, ChallengeReceiptFilePreviewFragment.newInstance(source))
            .addToBackStack(null)
            .commit()
    }

    fun showTakePhoto() = supportFragmentManager.popBackStack()

    companion object {
        private const val CHALLENGE_UUID = "challenge_uuid"

        fun start(context: Context, challengeUuid: String) {
            context.startActivity(Intent(context, ChallengeScanReceiptActivity::class.java).putExtra(CHALLENGE_UUID, challengeUuid))
        }
    }
}
