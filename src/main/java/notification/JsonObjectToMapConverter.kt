package notification

import org.json.JSONArray
import org.json.JSONObject

/** Turns a notification's JSON content into plain maps and lists, nested values included. */
class JsonObjectToMapConverter {
    fun convert(jsonObject: JSONObject): Map<String, Any?> =
        jsonObject.keys().asSequence().associateWith { plain(jsonObject.get(it)) }

    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> convert(value)
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }
}
