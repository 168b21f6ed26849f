package com.brarato.brarato2.activities.loyaltycard.display

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.R
import app.di.ComponentProvider
import barcode2.BarcodeGeneratorResolver
import com.brarato.brarato2.activities.priderel.edit.CardToEditData
import com.brarato.brarato2.activities.priderel.edit.EditLoyaltyCardActivity
import base.BaseActivity
import kotlinx.coroutines.launch
import teldazo.CardInfo
import teldazo.LoyaltyCardRepository

/**
 * A stored loyalty card: its name, and its code drawn as the barcode of its kind (an own card's code in the
 * first barcode that fits it) above the code itself. Its edit button opens the card's edit screen.
 */
class DisplayCardActivity : BaseActivity() {

    lateinit var loyaltyCardRepository: LoyaltyCardRepository
    lateinit var barcodeGeneratorResolver: BarcodeGeneratorResolver
    var cardId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.get(this).getCardDisplayBuilder().withCardId(intent.getLongExtra(EXTRA_CARD_ID, 0)).build().display(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.display_card)
        showStoredCard()
    }

    /** Back from the edit screen: the card as stored now; a removed one closes this screen too. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showStoredCard()
    }

    private fun showStoredCard() {
        lifecycleScope.launch { loyaltyCardRepository.getCard(cardId)?.let(::showCard) ?: finish() }
    }

    private fun showCard(card: CardInfo) {
        setToolbarTitle(card.name)
        requireViewById<TextView>(R.id.card_name).text = card.name
        requireViewById<TextView>(R.id.card_code).text = card.cardOwnerCode
        val codeType = (card as? CardInfo.PredefinedCard)?.codeType ?: 0
        requireViewById<View>(R.id.edit_card_button).setOnClickListener {
            EditLoyaltyCardActivity.start(this, CardToEditData(card.id, card.name, card.cardOwnerCode, codeType))
        }
        barcodeGeneratorResolver.generate(card.cardOwnerCode, codeType)?.let { generator ->
            requireViewById<ImageView>(R.id.barcode_image).setImageBitmap(generator.render(card.cardOwnerCode, BARCODE_WIDTH, BARCODE_HEIGHT))
        }
    }

    companion object {
        private const val EXTRA_CARD_ID = "cardId"
        private const val BARCODE_WIDTH = 600
        private const val BARCODE_HEIGHT = 240

        fun start(context: Context, cardId: Long) {
            context.startActivity(Intent(context, DisplayCardActivity::class.java).putExtra(EXTRA_CARD_ID, cardId))
        }
    }
}
