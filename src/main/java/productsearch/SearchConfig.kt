package productsearch

/** The search config ProductSearchModule hands to the repository; no caller reads a member yet. */
class SearchConfig
