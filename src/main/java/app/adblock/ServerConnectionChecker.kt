/*
 * Treats a host as reachable when a TCP connection to its port 443 opens; any IOException, such as
 * a failed name lookup or a refused connection, counts as unreachable. The socket is opened and
 * closed without sending or reading data, and the check blocks the calling thread.
 */
package app.adblock

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.Socket

class ServerConnectionChecker {

    @Throws(IOException::class)
    private fun connectToHost(hostname: String) {
        Socket(hostname, 443).use { socket ->
            PrintWriter(socket.getOutputStream(), true)
            BufferedReader(InputStreamReader(socket.getInputStream()))
            socket.close()
        }
    }

    fun isHostReachable(hostname: String): Boolean {
        var isHostReachable = false
        try {
            connectToHost(hostname)
            isHostReachable = true
        } catch (e: IOException) {
            // host not reachable
        }
        return isHostReachable
    }
}
