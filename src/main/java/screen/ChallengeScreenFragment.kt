package screen

import androidx.fragment.app.Fragment

/**
 * The challenge screen that ChallengeComponent injects. The tree holds only its name there, so it is
 * the plainest fragment that injection needs: it shows nothing.
 */
class ChallengeScreenFragment : Fragment()
