package com.brarato.api.model.search.suggestions

/** The server's suggestions for a typed query; the app reads none of its fields yet. */
class SearchSuggestionsResult
