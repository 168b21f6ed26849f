/*
 * Models a stored loyalty card as one of two variants that share an id, owner code, name and sync
 * state. A predefined card is tied to an API card id with brand, code type and images, and a
 * user-defined card adds only a color.
 */
package teldazo

sealed class CardInfo {

    abstract val id: Long
    abstract val cardOwnerCode: String
    abstract val name: String
    abstract val syncId: String?
    abstract val syncRequired: Boolean

    data class PredefinedCard(
        override val id: Long,
        override val cardOwnerCode: String,
        override val name: String,
        override val syncId: String?,
        override val syncRequired: Boolean,
        val apiCardId: String,
        val codeType: Int,
        val brandId: Long?,
        val image: String,
        val thumbnail: String
    ) : CardInfo()

    data class UserDefinedCard(
        override val id: Long,
        override val name: String,
        override val cardOwnerCode: String,
        override val syncId: String?,
        override val syncRequired: Boolean,
        val color: Int
    ) : CardInfo()
}
