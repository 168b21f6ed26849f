package base

/**
 * An activity whose screen is driven by a presenter the subclass holds, attaches and detaches itself.
 */
abstract class BaseMvpActivity : BaseActivity()
