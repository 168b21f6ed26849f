/*
 * Binds logic to a receipt file preview fragment; instances come from the nested factory.
 */
package app.receiptpreview

import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment as ReceiptFilePreviewFragment

interface ReceiptFilePreviewBinder {

    fun bind(fragment: ReceiptFilePreviewFragment)

    interface Factory {
        fun create(): ReceiptFilePreviewBinder
    }
}
