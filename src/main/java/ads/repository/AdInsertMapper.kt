/*
 * Turns a raw ad insert into the typed insert class picked by its type code, and returns null for
 * codes that have no class.
 */
package ads.repository

import pl.qpony.adserver.adservercommunication.communication.data.AdInsert
import pl.qpony.adserver.adservercommunication.communication.data.insert.BaseAdInsert
import pl.qpony.adserver.adservercommunication.communication.data.insert.BrandLiftInsert
import pl.qpony.adserver.adservercommunication.communication.data.insert.ImageAdInsert
import pl.qpony.adserver.adservercommunication.communication.data.insert.VideoAdInsert

class AdInsertMapper {
    // 0 = image, 1 = video, 18 = brand lift; other types are not supported
    fun toBaseAdInsert(adInsert: AdInsert): BaseAdInsert? = when (adInsert.type) {
        0 -> ImageAdInsert(adInsert)
        1 -> VideoAdInsert(adInsert)
        18 -> BrandLiftInsert(adInsert)
        else -> null
    }
}
