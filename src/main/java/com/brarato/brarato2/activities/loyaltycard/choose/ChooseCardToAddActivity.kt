/*
 * Lets the user add one card of the kind given in the start extras, by a single camera scan or a
 * typed code sent with the button. addCard asks barcodeGeneratorResolver whether the kind's
 * codeType can draw the code, stores the card, schedules the sync worker, then opens the stored
 * card's display screen and closes itself.
 */
package com.brarato.brarato2.activities.loyaltycard.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.R
import app.binding.BarcodeScannerBinding
import app.binding.InputBinding
import app.di.ComponentProvider
import barcode2.BarcodeGeneratorResolver
import base.BaseActivity
import com.brarato.api.model.common.Image
import com.brarato.api.model.priderel.LoyaltyCard
import com.brarato.brarato2.activities.loyaltycard.display.DisplayCardActivity
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker
import kotlinx.coroutines.launch
import teldazo.LoyaltyCardRepository

/**
 * Adds a card of the chosen kind: its code is scanned by the camera or typed. A code that no barcode of the
 * kind can show is refused; an accepted card is stored and sent to the server.
 */
class ChooseCardToAddActivity : BaseActivity() {

    /**
     * Set by the component's inject at the start of onCreate; reading them before that throws.
     */
    lateinit var loyaltyCardRepository: LoyaltyCardRepository
    lateinit var barcodeGeneratorResolver: BarcodeGeneratorResolver
    lateinit var workManager: WorkManager

    /**
     * Built from the extras on first use. A start without id or name throws on the !!, a missing
     * code type reads as 0 and a missing thumbnail as an empty uri.
     */
    private val card by lazy {
        LoyaltyCard(intent.getStringExtra(EXTRA_CARD_ID)!!, intent.getStringExtra(EXTRA_CARD_NAME)!!,
            intent.getIntExtra(EXTRA_CODE_TYPE, 0), Image(intent.getStringExtra(EXTRA_THUMBNAIL).orEmpty()))
    }
    private lateinit var scanner: BarcodeScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the lateinit fields are set by the time any
        // later step reads them.
        ComponentProvider.get(this).getChooseCardToAddInjectorFactory().createComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_card_to_add)
        setToolbarTitle(card.name)
        scanner = BarcodeScannerBinding.bind(requireViewById<View>(R.id.scanner))
        // decodeSingle delivers one result and stops, so a refused code has to arm the scanner
        // again (see addCard).
        scanner.barcodeView.decodeSingle { result -> addCard(result.text) }
        val input = InputBinding.bind(requireViewById<View>(R.id.code_input))
        // Spaces around a typed code are trimmed; an empty code still goes through the check and
        // is refused there only if no barcode can draw it.
        requireViewById<View>(R.id.add_card_button).setOnClickListener { addCard(input.inputField.text.toString().trim()) }
    }

    override fun onResume() {
        super.onResume()
        scanner.barcodeView.resume()
    }

    /**
     * The camera is paused before super.onPause, so it is released first.
     */
    override fun onPause() {
        scanner.barcodeView.pause()
        super.onPause()
    }

    private fun addCard(code: String) {
        // A null generator means no barcode of the card's kind can show this code.
        if (barcodeGeneratorResolver.generate(code, card.codeType) == null) {
            Toast.makeText(this, R.string.loyalty_cards_invalid_code_text, Toast.LENGTH_SHORT).show()
            // Arms the one-shot scanner again, so the next scan is checked too.
            scanner.barcodeView.decodeSingle { result -> addCard(result.text) }
            return
        }
        // Runs in lifecycleScope, so leaving the screen cancels it; the sync is scheduled only
        // after the card is stored.
        lifecycleScope.launch {
            val added = loyaltyCardRepository.addCard(card, code)
            PrideRelLocalToServerSynchronizationWorker.schedule(workManager)
            // Opens the display by the stored card's id returned from addCard, not by the kind's
            // id.
            DisplayCardActivity.start(this@ChooseCardToAddActivity, added.id)
            finish()
        }
    }

    companion object {
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_CARD_NAME = "cardName"
        private const val EXTRA_CODE_TYPE = "codeType"
        private const val EXTRA_THUMBNAIL = "thumbnail"

        fun start(activity: Activity, card: LoyaltyCard) {
            activity.startActivity(Intent(activity, ChooseCardToAddActivity::class.java)
                .putExtra(EXTRA_CARD_ID, card.id)
                .putExtra(EXTRA_CARD_NAME, card.name)
                .putExtra(EXTRA_CODE_TYPE, card.codeType)
                .putExtra(EXTRA_THUMBNAIL, card.thumbnail.uri))
        }
    }
}
