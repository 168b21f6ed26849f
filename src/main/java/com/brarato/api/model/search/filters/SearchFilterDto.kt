package com.brarato.api.model.search.filters

/** The filter the server applied to a search; the app reads none of its fields yet. */
class SearchFilterDto
