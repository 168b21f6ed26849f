package com.brarato.api.model.search

/** A cell inside a header section of the search results; SearchInnerCellAdapterFactoryCreator picks the subtype. */
interface SearchCellWithinSectionTypes
