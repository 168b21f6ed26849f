package share

import android.content.Context
import android.content.Intent
import app.res.R

/** Builds the intents that share plain text through the system's share sheet. */
object ShareIntentFactory {

    /** The system chooser sharing the app: its store page on this package. */
    fun create(context: Context): Intent = Intent.createChooser(
        createIntent("", context.getString(R.string.share_app_text, STORE_URL + context.packageName), null),
        context.getString(R.string.shareTicketChooserTitle),
    )

    fun getShareIntentUrl(context: Context, url: String): Intent =
        Intent.createChooser(createIntent("", url, null), context.getString(R.string.shareTicketChooserTitle))

    fun createIntent(subject: String, text: String, title: String?): Intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, text)
        .putExtra(Intent.EXTRA_TITLE, title)

    private const val STORE_URL = "https://play.google.com/store/apps/details?id="
}
