package shopscreen

import com.brarato.brarato2.activities.deeplink.source.ActivitySource

/** The shop the screen shows and where it was opened from. */
class ShopInitData(val shopId: Long, val source: ActivitySource?)
