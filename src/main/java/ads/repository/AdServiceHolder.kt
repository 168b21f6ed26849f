/*
 * Holds an AdService in a private property and exposes nothing else.
 */
package ads.repository

import pl.qpony.adserver.adservercommunication.communication.service.AdService

class AdServiceHolder(private val adService: AdService)
