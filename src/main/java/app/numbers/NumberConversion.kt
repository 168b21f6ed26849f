package app.numbers

/** A remote config value as a Number; Firebase serves numbers as Doubles. */
fun convertToNumber(value: Double): Number = value
