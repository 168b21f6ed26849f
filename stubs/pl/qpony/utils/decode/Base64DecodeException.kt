package pl.qpony.utils.decode

/** Stand-in for the agency utilities' decode failure (not served by a registry): a Base64 text that does not decode. */
class Base64DecodeException(cause: Throwable) : Exception(cause)
