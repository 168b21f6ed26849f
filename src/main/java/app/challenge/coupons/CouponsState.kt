/*
 * Immutable screen state with empty defaults; toString prints it under the shorter name State.
 */
package app.challenge.coupons

import errors.ErrorMapper

data class CouponsState(
    val coupons: List<String> = emptyList(),
    val error: ErrorMapper? = null,
    val isLoading: Boolean = false,
) {
    override fun toString() = "State(coupons=$coupons, error=$error, isLoading=$isLoading)"
}
