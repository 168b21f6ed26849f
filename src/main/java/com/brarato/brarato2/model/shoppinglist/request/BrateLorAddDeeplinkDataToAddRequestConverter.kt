package com.brarato.brarato2.model.shoppinglist.request

import com.brarato.brarato2.activities.shoppinglist.deeplinks.extendedimageproductadd.BrateLorAddDeeplinkData

/** Turns a BrateLor deep link's product into the request that adds it to a list. */
class BrateLorAddDeeplinkDataToAddRequestConverter {
    fun convert(data: BrateLorAddDeeplinkData): BrateLorAddRequest = BrateLorAddRequest(data)
}
