/*
 * Decides whether a failed HTTP image request was a gateway timeout (status 504).
 */
package errors

import coil3.network.HttpException

object GatewayTimeoutMatcher {
    fun isGatewayTimeout(exception: HttpException) = exception.response.code == 504
}
