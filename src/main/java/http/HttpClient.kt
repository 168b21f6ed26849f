package http

import time.TimeProvider

/** An HTTP client HttpModule provides from its config and clock; no caller reads a member yet. */
class HttpClient(private val config: HttpConfig, private val timeProvider: TimeProvider)
