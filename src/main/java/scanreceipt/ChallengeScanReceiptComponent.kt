package scanreceipt

import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragment

/**
 * The scan-receipt subcomponent ChallengeComponent hands out: it injects the scan screen's two fragments, reaching
 * the application's and the challenge's bindings through its parent.
 */
interface ChallengeScanReceiptComponent {
    fun inject(fragment: ChallengeReceiptFilePreviewFragment)
    fun inject(fragment: ChallengeTakeReceiptFileFragment)

    interface Factory {
        fun create(): ChallengeScanReceiptComponent
    }
}
