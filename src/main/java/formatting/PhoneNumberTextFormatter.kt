package formatting

/**
 * Lays digits out along a pattern where '#' takes the next digit, e.g. "### ### ###" gives
 * "123 456 789"; the layout stops where the digits run out.
 */
class PhoneNumberTextFormatter(private val pattern: String) {
    fun format(digits: String): String {
        val result = StringBuilder()
        var next = 0
        for (c in pattern) {
            if (next == digits.length) break
            if (c == '#') result.append(digits[next++]) else result.append(c)
        }
        return result.append(digits.substring(next)).toString()
    }
}
