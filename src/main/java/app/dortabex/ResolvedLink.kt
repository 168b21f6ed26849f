package app.dortabex

import android.content.Intent

/** What an observed-phrase link leads to: no such link, the phrase list, or the screen [intent] opens. */
sealed class ResolvedLink {
    data object NotLink : ResolvedLink()
    data object PlainLink : ResolvedLink()
    data class ResolvedTarget(val intent: Intent) : ResolvedLink()
}
