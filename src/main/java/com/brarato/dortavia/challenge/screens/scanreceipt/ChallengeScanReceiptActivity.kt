package com.brarato.dortavia.challenge.screens.scanreceipt

import androidx.appcompat.app.AppCompatActivity

/**
 * The scan-receipt screen that ChallengeComponent injects. The tree holds only its name there, so it
 * is the plainest activity that injection needs: it shows nothing.
 */
class ChallengeScanReceiptActivity : AppCompatActivity()
