package tracking

/** The analytics source CleverTapWrapperFactory passes on; no caller reads a member yet. */
interface AnalyticsSource
