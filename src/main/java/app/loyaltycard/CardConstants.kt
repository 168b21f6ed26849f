/*
 * Builds a fresh default InitStatus from ten fixed integers each call.
 */
package app.loyaltycard

import app.cardconfig.InitStatus

interface CardConstants {
    companion object DefaultCardSpecFactory {
        fun createSpec() = InitStatus(0, 1, 3, 4, 2, 5, 6, 7, 8, 10)
    }
}
