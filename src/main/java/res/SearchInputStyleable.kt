/*
 * Exposes the SearchInputView styleable array and its attribute indexes as getters that read R
 * each time. Each index refers to a position in that same array, as obtainStyledAttributes
 * expects.
 */
package res

/** The attributes a SearchInputView reads from XML (values/r3th.xml's declare-styleable). */
object SearchInputStyleable {
    val SearchInputView: IntArray get() = R.styleable.SearchInputView
    val leftIcon: Int get() = R.styleable.SearchInputView_leftIcon
    val leftIconVisible: Int get() = R.styleable.SearchInputView_leftIconVisible
    val leftIconColor: Int get() = R.styleable.SearchInputView_leftIconColor
    val rightIcon: Int get() = R.styleable.SearchInputView_rightIcon
    val rightIconColor: Int get() = R.styleable.SearchInputView_rightIconColor
    val hint: Int get() = R.styleable.SearchInputView_android_hint
}
