/*
 * Accepts loyalty cards whose code type is one of the ids passed in.
 */
package app.loyalty

import com.brarato.api.model.priderel.LoyaltyCard

internal class CodeTypeFilter(vararg scannableCodeTypes: Int) {

    private val codeTypes = scannableCodeTypes.toSet()

    fun accepts(card: LoyaltyCard): Boolean = card.codeType in codeTypes
}
