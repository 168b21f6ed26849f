/*
 * Declares how a challenge introduction event is built from a challenge status, a position,
 * inactive-product dialog data and a fetch status.
 */
package app.challenge.api

import app.challenge.model.ChallengeIntroductionEvent
import app.challenge.model.InactiveProductDialogInitData
import app.challenge.model.InitStatus
import app.challenge.status.FetchStatus

interface CouponFactory {
    fun create(challenge: InitStatus, position: Int, data: InactiveProductDialogInitData, fetchStatus: FetchStatus): ChallengeIntroductionEvent
}
