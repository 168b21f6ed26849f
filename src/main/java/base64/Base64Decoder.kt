package base64

import android.util.Base64
import pl.qpony.utils.decode.Base64DecodeException

/** Reads a link parameter sent Base64-encoded (URL-safe alphabet) as UTF-8 text. */
object Base64Decoder {
    fun decode(encoded: String): String = try {
        String(Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        throw Base64DecodeException(e)
    }
}
