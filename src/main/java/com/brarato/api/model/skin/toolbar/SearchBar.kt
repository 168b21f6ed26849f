package com.brarato.api.model.skin.toolbar

/** The search bar's part of a skin; the app reads none of its values yet. */
class SearchBar
