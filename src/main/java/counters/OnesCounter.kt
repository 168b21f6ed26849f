package counters

/** Counts the granted positions ('1') of an IAB TCF bit string such as IABTCF_PurposeConsents. */
class OnesCounter {
    fun countOnes(bits: String): Int = bits.count { it == '1' }
}
