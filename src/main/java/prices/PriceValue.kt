package prices

/** A price split for display: its whole units and its hundredths. */
data class PriceValue(val integerPart: Long, val fractionalPart: Int)
