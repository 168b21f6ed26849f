package ticket

import android.content.Context
import app.user.UserManager2

/** The id a user quotes to support: the app's package and the user's id on the server (empty when not registered). */
class TicketIdProvider(private val userManager: UserManager2) {
    fun ticketId(context: Context): String = "${context.packageName}:${userManager.getUserId().orEmpty()}"
}
