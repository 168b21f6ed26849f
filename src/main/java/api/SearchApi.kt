package api

/** The search API ProductSearchModule hands to the repository; no caller reads a member yet. */
interface SearchApi
