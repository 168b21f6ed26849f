package receiptdetection

import app.featureflags.FeatureFlagsConfig
import com.brarato.featureflags.remoteconfig.KeywordCondition

/**
 * Whether only a file recognised as a receipt may be sent (remote config send_detected_receipt_only), and the
 * keywords that recognise one (receipt_detection_keywords). Null when every file may be sent.
 */
class ReceiptDetectionFeature(private val featureFlags: FeatureFlagsConfig) {
    fun keywordCondition(): KeywordCondition? =
        if (featureFlags.isSendDetectedReceiptOnly()) featureFlags.getKeywordCondition() else null
}
