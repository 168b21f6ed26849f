/*
 * Builds a DortaviaService for a given base URL, handing the interface class and a fresh set of
 * interceptors to the service creator.
 */
package network

import com.brarato.dortavia.challenge.api.DortaviaService

class DortaviaServiceFactory(
        private val serviceCreator: ServiceCreator,
        private val interceptorsCreator: InterceptorsCreator
) {
    fun createService(baseUrl: String): DortaviaService {
        return serviceCreator.create(
                baseUrl,
                interceptorsCreator.create(),
                DortaviaService::class.java

        )
    }
}
