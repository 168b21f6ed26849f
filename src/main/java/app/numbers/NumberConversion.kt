package app.numbers

/** A remote config value as a number. */
fun convertToNumber(value: Double): Number = value
