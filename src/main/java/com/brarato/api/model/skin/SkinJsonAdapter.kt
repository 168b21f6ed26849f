/*
 * Converts a Skin to and from a JSON object of ten keys, and hands each value to an adapter for
 * its own type obtained from the Moshi instance passed in. fromJson walks the object's keys in any
 * order and records each value in a local variable. Only after the object is closed does it build
 * the Skin, so a key that is absent fails at the end, while a key present with a null value fails
 * at once. toJson writes all ten keys back in one fixed order, using the same JSON names that
 * fromJson reads.
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.brarato.api.model.skin.favourites.FavoriteStyle
import com.brarato.api.model.skin.list.MainList
import com.brarato.api.model.skin.toolbar.NavigationBar
import com.brarato.api.model.skin.toolbar.SearchBar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types

public class SkinJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Skin>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must keep this order; for example, "badge" at index 4 feeds badges. Four names differ
   * from their Skin properties: "badge", "menu", "ad" and "favorite".
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "statusBarStyle",
      "themeType",
      "navigationBar",
      "list",
      "badge",
      "general",
      "menu",
      "searchBar",
      "ad",
      "favorite",
  )

  /**
   * One Long adapter serves both statusBarStyle and themeType, since both are required longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "statusBarStyle")

  private val navigationBarAdapter: JsonAdapter<NavigationBar> =
      moshi.adapter(NavigationBar::class.java, emptySet(), "navigationBar")

  private val mainListAdapter: JsonAdapter<MainList> = moshi.adapter(
      MainList::class.java, emptySet(), "list")

  /**
   * Badges are read as a List of Badge built through Types, because a raw List class would lose
   * the element type.
   */
  private val listOfBadgeAdapter: JsonAdapter<List<Badge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java),
      emptySet(), "badges")

  private val generalAdapter: JsonAdapter<General> = moshi.adapter(General::class.java,
      emptySet(), "general")

  private val menuStyleAdapter: JsonAdapter<MenuStyle> = moshi.adapter(MenuStyle::class.java,
      emptySet(), "menuStyle")

  private val searchBarAdapter: JsonAdapter<SearchBar> = moshi.adapter(SearchBar::class.java,
      emptySet(), "searchBar")

  private val adStyleAdapter: JsonAdapter<AdStyle> = moshi.adapter(AdStyle::class.java,
      emptySet(), "adStyle")

  private val favoriteStyleAdapter: JsonAdapter<FavoriteStyle> = moshi.adapter(FavoriteStyle::class.java,
      emptySet(), "favoriteStyle")

  public override fun toString(): String = "GeneratedJsonAdapter(Skin)"

  /**
   * Each property starts as null so that the checks after endObject can tell an absent key from a
   * read value. If a key appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): Skin {
    var statusBarStyle: Long? = null
    var themeType: Long? = null
    var navigationBar: NavigationBar? = null
    var list: MainList? = null
    var badges: List<Badge>? = null
    var general: General? = null
    var menuStyle: MenuStyle? = null
    var searchBar: SearchBar? = null
    var ad: AdStyle? = null
    var favoriteStyle: FavoriteStyle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 for a name
      // that is not in the list.
      when (reader.selectName(options)) {
        0 -> statusBarStyle = longAdapter.fromJson(reader) ?: throw unexpectedNull("statusBarStyle",
            "statusBarStyle", reader)
        1 -> themeType = longAdapter.fromJson(reader) ?: throw unexpectedNull("themeType",
            "themeType", reader)
        2 -> navigationBar = navigationBarAdapter.fromJson(reader) ?: throw
            unexpectedNull("navigationBar", "navigationBar", reader)
        3 -> list = mainListAdapter.fromJson(reader) ?: throw unexpectedNull("list",
            "list", reader)
        // unexpectedNull takes the property name first and the JSON name second, which is why this
        // branch passes "badges" and then "badge".
        4 -> badges = listOfBadgeAdapter.fromJson(reader) ?: throw unexpectedNull("badges",
            "badge", reader)
        5 -> general = generalAdapter.fromJson(reader) ?: throw unexpectedNull("general", "general",
            reader)
        6 -> menuStyle = menuStyleAdapter.fromJson(reader) ?: throw unexpectedNull("menuStyle",
            "menu", reader)
        7 -> searchBar = searchBarAdapter.fromJson(reader) ?: throw unexpectedNull("searchBar",
            "searchBar", reader)
        8 -> ad = adStyleAdapter.fromJson(reader) ?: throw unexpectedNull("adStyle",
            "ad", reader)
        9 -> favoriteStyle = favoriteStyleAdapter.fromJson(reader) ?: throw unexpectedNull("favoriteStyle",
            "favorite", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops only the key, so skipValue must follow it to consume that key's value;
          // otherwise the reader would stay out of step with the object.
          reader.skipValue()
        }
      }
    }
    // The object has to be closed before the Skin is built, so that the reader sits after the
    // whole object even when construction then fails on a missing property.
    reader.endObject()
    // All ten properties are required: the first null here throws missingProperty, and no Skin is
    // returned.
    return Skin(
        statusBarStyle = statusBarStyle ?: throw missingProperty("statusBarStyle",
            "statusBarStyle", reader),
        themeType = themeType ?: throw missingProperty("themeType", "themeType", reader),
        navigationBar = navigationBar ?: throw missingProperty("navigationBar", "navigationBar",
            reader),
        list = list ?: throw missingProperty("list", "list", reader),
        badges = badges ?: throw missingProperty("badges", "badge", reader),
        general = general ?: throw missingProperty("general", "general", reader),
        menuStyle = menuStyle ?: throw missingProperty("menuStyle", "menu", reader),
        searchBar = searchBar ?: throw missingProperty("searchBar", "searchBar", reader),
        adStyle = ad ?: throw missingProperty("adStyle", "ad", reader),
        favoriteStyle = favoriteStyle ?: throw missingProperty("favoriteStyle", "favorite", reader)
    )
  }

  /**
   * A null Skin is rejected, because the output always has all ten keys; nullSafe() wraps this
   * adapter to write a JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: Skin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusBarStyle")
    longAdapter.toJson(writer, value_.statusBarStyle)
    writer.name("themeType")
    longAdapter.toJson(writer, value_.themeType)
    writer.name("navigationBar")
    navigationBarAdapter.toJson(writer, value_.navigationBar)
    writer.name("list")
    mainListAdapter.toJson(writer, value_.list)
    // Keys are written under their JSON names, such as "badge" for badges, so that fromJson can
    // read the output back.
    writer.name("badge")
    listOfBadgeAdapter.toJson(writer, value_.badges)
    writer.name("general")
    generalAdapter.toJson(writer, value_.general)
    writer.name("menu")
    menuStyleAdapter.toJson(writer, value_.menuStyle)
    writer.name("searchBar")
    searchBarAdapter.toJson(writer, value_.searchBar)
    writer.name("ad")
    adStyleAdapter.toJson(writer, value_.adStyle)
    writer.name("favorite")
    favoriteStyleAdapter.toJson(writer, value_.favoriteStyle)
    writer.endObject()
  }
}
