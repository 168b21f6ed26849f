package com.brarato.brarato2.activities.deeplink

import android.app.Activity

/** The entry for redirected deep links; only the graph's inject method names it so far, and it has no injected members yet. */
class RedirectDeepLinkActivity : Activity()
