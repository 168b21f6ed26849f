package converter

/** Turns a value of one type into a value of another. */
interface Converter<I, O> {
    fun convert(input: I): O
}
