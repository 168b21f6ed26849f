package analytics

/** The shop screen's analytics; the screen itself reports nothing through it yet. */
class ShopAnalyticsTracker
