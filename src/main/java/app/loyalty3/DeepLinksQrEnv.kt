package app.loyalty3

import android.content.Context
import app.R

/** Where the loyalty-card QR link leads in the app's links: its path (the string app_loyalty_cards_qr_path). */
class DeepLinksQrEnv(private val context: Context) {
    fun getPath(): String = context.getString(R.string.app_loyalty_cards_qr_path)
}
