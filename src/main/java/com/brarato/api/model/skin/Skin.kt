package com.brarato.api.model.skin

import com.brarato.api.model.skin.favourites.FavoriteStyle
import com.brarato.api.model.skin.list.MainList
import com.brarato.api.model.skin.toolbar.NavigationBar
import com.brarato.api.model.skin.toolbar.SearchBar
import com.squareup.moshi.JsonClass

/** The look of the app a theme (skin) gives: its bars, lists, badges, menu, ads and favourites. */
@JsonClass(generateAdapter = true)
data class Skin(
    val statusBarStyle: Long,
    val themeType: Long,
    val navigationBar: NavigationBar,
    val list: MainList,
    val badges: List<Badge>,
    val general: General,
    val menuStyle: MenuStyle,
    val searchBar: SearchBar,
    val adStyle: AdStyle,
    val favoriteStyle: FavoriteStyle,
)
