/*
 * Checks that ErrorMapper.map classes an unknown-host failure as NETWORK and an
 * IllegalStateException as SERVER.
 */
package errors

import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorMapperTest {

    @Test
    fun connectionFailuresAreNetworkErrorsAndOthersServerErrors() {
        assertEquals(ErrorMapper.NETWORK, ErrorMapper.map(UnknownHostException("no host")))
        assertEquals(ErrorMapper.SERVER, ErrorMapper.map(IllegalStateException("bad body")))
    }
}
