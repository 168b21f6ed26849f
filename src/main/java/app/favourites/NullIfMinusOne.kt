package app.favourites

// -1 is the stores' missing-value default: it reads as no value.
fun Int.withNullIfMinusOne(): Int? = takeIf { it != -1 }

fun Long.withNullIfMinusOne(): Long? = takeIf { it != -1L }
