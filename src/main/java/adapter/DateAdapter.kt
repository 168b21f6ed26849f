package adapter

/** The server's dates (RFC 3339, as the app's Moshi reads them); fromJsonValue of a malformed one throws JsonDataException. */
typealias DateAdapter = com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
