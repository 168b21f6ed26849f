/*
 * Converts SearchResult to and from a JSON object with the keys results, sort and filter. fromJson
 * matches each key against a fixed option list and reads its value through an adapter that the
 * given Moshi instance supplied. It builds the result only after the object closes. toJson writes
 * the same three keys, in the same order, through the same adapters.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors

import com.brarato.api.model.search.filters.SearchFilterDto

import java.io.IOException

class SearchResultJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<SearchResult>() {
  /**
   * Option indexes 0, 1 and 2 are the branch numbers in fromJson, so reordering these names means
   * reordering those branches.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("results",
      "sort", "filter")

  /**
   * The JSON key results fills the property searchItems; list elements may be null, but the list
   * itself may not.
   */
  private val listOfNullableSearchCellTypesAdapter: com.squareup.moshi.JsonAdapter<List<SearchCellTypes?>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SearchCellTypes::class.java), emptySet(),
      "searchItems")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sort")

  private val searchFilterDtoAdapter: com.squareup.moshi.JsonAdapter<SearchFilterDto> =
      moshi.adapter(SearchFilterDto::class.java, emptySet(), "filter")

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for SearchResult and 1 for the closing
   * bracket.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchResult").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: com.squareup.moshi.JsonReader): SearchResult {
    var searchItems: List<SearchCellTypes?>? = null
    var sort: String? = null
    var filter: SearchFilterDto? = null
    reader.beginObject()
    // A key seen twice keeps its last value, and a JSON null value fails while being read rather
    // than at the missing-key check.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchItems = listOfNullableSearchCellTypesAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("searchItems", "results", reader)
        1 -> sort = stringAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("sort", "sort", reader)
        2 -> filter = searchFilterDtoAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("filter", "filter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so an object lacking any of the three keys fails here, naming
    // the first absent one in argument order.
    return SearchResult(
        searchItems = searchItems ?: throw MoshiErrors.missingProperty("searchItems", "results", reader),
        sort = sort ?: throw MoshiErrors.missingProperty("sort", "sort", reader),
        filter = filter ?: throw MoshiErrors.missingProperty("filter", "filter", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SearchResult?) {
    // Null is refused here; a nullable position needs the nullSafe wrapper the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfNullableSearchCellTypesAdapter.toJson(writer, value.searchItems)
    writer.name("sort")
    stringAdapter.toJson(writer, value.sort)
    writer.name("filter")
    searchFilterDtoAdapter.toJson(writer, value.filter)
    writer.endObject()
  }
}
