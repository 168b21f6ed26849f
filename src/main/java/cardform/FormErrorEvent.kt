package cardform

/** Why the card form can't be saved: no code (the owner's identifier), no name, or a code its kind's barcodes can't show. */
enum class FormErrorEvent {
    OWNER_IS_EMPTY,
    CARD_NAME_IS_EMPTY,
    INCORRECT_CODE_FORMAT,
}
