/*
 * Builds a one-line text summary of the current network connection from the resolved connection
 * type and the operator name.
 */
package app.network.status

import android.content.Context
import connection.ConnectionInfoResolver
import connection.ConnectionType
import telephony.OperatorNameProvider

class ConnectionSummary(
    private val context: Context,
    private val connectionInfoResolver: ConnectionInfoResolver,
) {
    fun describeConnection(): String {
        val info = connectionInfoResolver.resolve(context)
        val operatorName = OperatorNameProvider.getOperatorName(context)
        // Any connection type other than WIFI or MOBILE reports false for both flags.
        return "wifi: ${info.type == ConnectionType.WIFI}, cellular: ${info.type == ConnectionType.MOBILE}, " +
                "operator: $operatorName"
    }

    companion object
}
