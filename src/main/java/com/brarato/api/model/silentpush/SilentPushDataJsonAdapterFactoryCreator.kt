/*
 * Builds a Moshi factory that picks the SilentPushDataTypeDto subtype by reading the "type" field
 * of the JSON object.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class SilentPushDataJsonAdapterFactoryCreator {
    /**
     * Each label maps to one notification DTO. withDefaultValue(null) makes an unrecognised label
     * decode to null instead of throwing.
     */
    fun factoryCreator(): PolymorphicJsonAdapterFactory<SilentPushDataTypeDto> = PolymorphicJsonAdapterFactory.of(
        SilentPushDataTypeDto::class.java,
        SILENT_PUSH_LABEL_NAME_WITH_TYPE,
    )
        .withSubtype(TelvaVoNotificationTypeDto::class.java, NEW_LEAFLETS_NOTIFICATION_TYPE)
        .withSubtype(NewObservedOffersNotificationTypeDto::class.java, NEW_OBSERVED_OFFERS_NOTIFICATION_TYPE)
        .withDefaultValue(null)
}
