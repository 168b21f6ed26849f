/*
 * Label key and label values that the polymorphic factory uses to choose silent push subtypes.
 */
package com.brarato.api.model.silentpush

const val SILENT_PUSH_LABEL_NAME_WITH_TYPE = "type"

const val NEW_LEAFLETS_NOTIFICATION_TYPE = "new_leaflets_notifications"
const val NEW_OBSERVED_OFFERS_NOTIFICATION_TYPE = "new_observed_offers"
