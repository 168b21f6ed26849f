/*
 * Two outcomes of a challenge dialog: a register request or a dismissal.
 */
package challenge.dialog

sealed class ChallengeDialogResult {
    data class RegisterDesire(val challengeId: Int, val termsUrl: String) : ChallengeDialogResult()
    data object Dismissed : ChallengeDialogResult()
}
