/*
 * Builds a ReceiptUploadService for a base URL by passing the service creator the created
 * interceptors followed by the shared timeout interceptor.
 */
package app.network

import com.brarato.mlkit.api.ReceiptUploadService
import network.InterceptorsCreator
import network.ServiceCreator

class ReceiptUploadServiceFactory(
    private val serviceCreator: ServiceCreator,
    private val interceptorsCreator: InterceptorsCreator,
    private val timeOutInterceptor: app.network.TimeoutInterceptor,
) {
    /**
     * The plus call builds a new list, so the creator's returned list is never modified.
     */
    fun createService(baseUrl: String): ReceiptUploadService =
        // The timeout interceptor is added after the regular interceptors
        serviceCreator.create(
            baseUrl,
            (interceptorsCreator.create() + timeOutInterceptor).toMutableList(),
            ReceiptUploadService::class.java,
        )
}
