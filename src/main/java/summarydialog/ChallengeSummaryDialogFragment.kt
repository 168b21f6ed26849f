package summarydialog

import androidx.fragment.app.DialogFragment

/**
 * The challenge summary dialog that ChallengeComponent injects. The tree holds only its name there,
 * so it is the plainest dialog that injection needs: it shows nothing.
 */
class ChallengeSummaryDialogFragment : DialogFragment()
