package app.nps

/**
 * Whether an NPS form was sent in the current app version, and when one was last sent (null: never).
 */
interface NpsSentStateProvider {
    fun isNpsSent(): Boolean

    fun getNpsSentTimestamp(): Long?
}
