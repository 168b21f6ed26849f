package analytics

import android.app.Application

/** The analytics client AnalyticsModule provides; no caller reads a member yet. */
class AnalyticsClient(private val application: Application)
