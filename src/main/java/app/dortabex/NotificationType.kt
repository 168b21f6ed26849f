/*
 * Maps the integer notification_type extra to a type; unknown values map to null.
 */
package app.dortabex

enum class NotificationType(private val type: Int) {
    SINGLE_PHRASE(0),
    MULTIPLE_PHRASES(1);

    fun getType(): Int = type

    companion object {
        fun fromType(value: Int): NotificationType? =
                values().find { it.getType() == value }
    }

}
