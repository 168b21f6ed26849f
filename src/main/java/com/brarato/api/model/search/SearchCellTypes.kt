package com.brarato.api.model.search

/** A cell of a search result list; SearchJsonAdapterFactoryCreator picks the subtype by "type". */
interface SearchCellTypes
