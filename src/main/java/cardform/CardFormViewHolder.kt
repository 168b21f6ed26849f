package cardform

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.R
import app.binding.ButtonBarBinding

/**
 * The card form in the button bar layout: the card's name (cardOwnerInput) and code (cardNumberInput), each with a
 * label over it, the save button and the progress.
 */
class CardFormViewHolder(binding: ButtonBarBinding) {
    val cardNameLabel: TextView = binding.buttons.tv
    val cardOwnerInput: EditText = binding.buttons.textInputEditText
    val ownerIdentifierLabel: TextView = binding.buttons.textView2
    val cardNumberInput: EditText = binding.buttons.textInputEditText2
    val saveButton: Button = binding.buttons.materialButton
    private val progressBar = binding.extraInfo.progressBar

    init {
        cardNameLabel.setText(R.string.loyalty_cards_card_name_label)
        cardOwnerInput.setHint(R.string.loyalty_cards_card_name_label)
        ownerIdentifierLabel.setText(R.string.loyalty_cards_card_number_label)
        cardNumberInput.setHint(R.string.loyalty_cards_card_number_label)
        hideProgress()
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /** Drops the inputs' focus and error marks. */
    fun clearForm() {
        listOf(cardOwnerInput, cardNumberInput).forEach { it.error = null; it.clearFocus() }
    }

    /** Puts each input's cursor after its text. */
    fun resetForm() {
        listOf(cardOwnerInput, cardNumberInput).forEach { it.setSelection(it.length()) }
    }
}
