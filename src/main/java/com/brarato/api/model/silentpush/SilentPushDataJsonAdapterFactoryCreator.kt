package com.brarato.api.model.silentpush

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory as FetchStatus

class SilentPushDataJsonAdapterFactoryCreator {
    /**
     * Each subtype is paired with its own label constant, so a new SilentPushDataTypeDto subtype
     * needs its own withSubtype line.
     */
    fun factoryCreator(): FetchStatus<SilentPushDataTypeDto> = FetchStatus.of(
        SilentPushDataTypeDto::class.java,
        SILENT_PUSH_LABEL_NAME_WITH_TYPE,
    )
        .withSubtype(TelvaVoNotificationTypeDto::class.java, NEW_LEAFLETS_NOTIFICATION_TYPE)
        .withSubtype(NewObservedOffersNotificationTypeDto::class.java, NEW_OBSERVED_OFFERS_NOTIFICATION_TYPE)
        .withDefaultValue(null)
}
