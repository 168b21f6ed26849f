package app.nps

/**
 * Whether an NPS form was sent in the current app version.
 */
interface NpsSentStateProvider {
    fun isNpsSent(): Boolean
}
